/*
 * Handles taps in the test-app list. A row tap marks the package as tested and opens
 * AppDetailsActivity with the AppInfo as a parcelable extra. A child tap also marks it as tested.
 * After a debounce, it refreshes the item's state record and runs the action for its current
 * state: launch, download, install or pause. The record comes from the row's TestAppViewHolder,
 * found through its classify_root view.
 */
package app.manage

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.download.ApkPaths
import app.download.GlobalListenerMgr
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import task.TaskManagerHolder
import app.util.AppUtils
import app.util.PackageInfoUtils
import com.auto.market.QuameDexPlayApplication
import com.auto.market.bean.AppInfo
import com.auto.market.bean.AppStateRecord
import com.auto.market.module.appdetail.AppDetailsActivity
import com.auto.market.module.manage.TestAppActivity
import com.auto.market.module.manage.adapter.TestAppViewHolder
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog

class TestAppClickListener(private val activity: TestAppActivity, TEST_APP_ZERO: Int) : OnItemClickListener, OnItemChildClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val appInfo: AppInfo = adapter.data[position] as AppInfo
        DFLog.d(activity.logTag, "应用包名 %s", appInfo.packageName)
        val packageName = appInfo.packageName
        if (packageName != null) {
            activity.markAppTested(packageName)
        }
        val intent = Intent(activity, AppDetailsActivity::class.java)
        intent.putExtra("app_info_key", appInfo as android.os.Parcelable)
        activity.startActivity(intent)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val appInfo: AppInfo = adapter.data[position] as AppInfo
        DFLog.d(activity.logTag, "应用包名 %s", appInfo.packageName)
        val packageName = appInfo.packageName
        if (packageName != null) {
            activity.markAppTested(packageName)
        }
        // The !! and the cast assume the row's classify_root view exists and belongs to a
        // TestAppViewHolder.
        val clRoot = adapter.getViewByPosition(position, R.id.classify_root)!!
        val holder = activity.binding.rvTestApp.getChildViewHolder(clRoot) as TestAppViewHolder
        val testAppAdapter=activity.adapter
        // Clicks within 500 ms of the last accepted one are dropped, after the package has already
        // been marked. For example, taps at 1000 and 1300 ms act only once. lastClickTime is
        // updated only after this check passes.
        if (System.currentTimeMillis() - testAppAdapter.lastClickTime < 500L) {
            return
        }
        val tracker = holder.appStateHelper
        testAppAdapter.lastClickTime = System.currentTimeMillis()
        val record = tracker!!.record
        val data = record.data
        val localApp = PackageInfoUtils.getPackageInfo(QuameDexPlayApplication.getInstance(), data.packageName)
        // Stores the installed versionName, when the package is installed, before fillRecord runs.
        if (localApp != null) {
            data.oldVersionName = localApp.versionName
        }
        DFLog.d(
            testAppAdapter.logTag, "下载的数据----------%s  " +
                    "APK的名称 %s", data.getAddress(), data.appName
        )
        GlobalListenerMgr.getInstance().fillRecord(record, data)
        DFLog.e(testAppAdapter.logTag, "cur state : %s ", AppStateRecord.logState(record.state))
        // Only the listed codes act; any other state does nothing. Codes 2, 6, 1, 10, 11, 3 and
        // 107 all pause the task by taskId.
        when (record.state.toInt()) {
            101 -> {
                // 启动本地应用
                AppUtils.launchApp(QuameDexPlayApplication.getInstance(), data.packageName)
            }
            -1, -2, 99, 100, 109, 105 -> {
                ApkPaths.startDownload(data, tracker)
            }
            -3, 4, 102, 106, 104 -> AppUtils.installApp(QuameDexPlayApplication.getInstance(), data, tracker)
            2, 6, 1, 10, 11 ->
                TaskManagerHolder.getInstance().pauseTask(data.taskId) // 停止任务
            3, 107 -> {
                // 停止任务
                TaskManagerHolder.getInstance().pauseTask(data.taskId)
            }
            else -> {}
        }
    }
}

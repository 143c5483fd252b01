/*
 * Shows AppInfo rows for a category and drives each row's download or install action. convert
 * fills name and icon, copies address, appId and version fields from the entry in apps with the
 * same package name, and binds the holder to a shared DownloadListenerHolder. While
 * autoStartPending is set, each bound row whose record state is not 101 goes to handleAppState;
 * the flag clears once the last row of data is bound. handleAppState stores any found versionName,
 * refreshes the record through GlobalListenerMgr, then starts a download, installs or pauses
 * according to the record's state code.
 */
package app.manage2

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.download.ApkPaths
import app.download.DownloadListenerHolder
import app.download.GlobalListenerMgr
import task.TaskManagerHolder
import app.util.AppUtils
import app.util.PackageInfoUtils
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.TagLazy
import com.auto.market.bean.AppInfo
import com.auto.market.bean.AppStateRecord
import com.auto.market.module.manage.adapter.AppViewHolder
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog

class AppClassifyAdapter(list: List<AppInfo>?) : BaseQuickAdapter<AppInfo, AppViewHolder>(R.layout.item_classify_app, list?.toMutableList()) {
    val logTag by TagLazy(AppClassifyAdapter::class)
    val dataBinder = DownloadListenerHolder()
    public var apps: List<AppInfo>? = null
    /**
     * Within this class convert only resets it; while true, binding triggers handleAppState for
     * eligible rows.
     */
    var autoStartPending = false

    init {
        addChildClickViewIds(R.id.download_btn)
    }
    fun handleAppState(vh: AppViewHolder){
        val appRecord = vh.appStateHelper.record
        System.currentTimeMillis()
        val appInfo = appRecord.data
        // When package info is found, its versionName is kept as oldVersionName before the record
        // is refilled.
        val packageInstalled = PackageInfoUtils.getPackageInfo(QuameDexPlayApplication.getInstance(), appInfo.packageName)
        if (packageInstalled != null) {
            val oldVersionName = packageInstalled.versionName
            appInfo.oldVersionName =oldVersionName
        }

        DFLog.d(logTag,"下载的数据----------%s  APK的名称 %s",vh.appStateHelper.record.data.getAddress(),appInfo.appName)

        GlobalListenerMgr.instance.fillRecord(appRecord,appInfo)

        DFLog.e(logTag,"cur state : %s ", AppStateRecord.logState(appRecord.state))
        // Codes map to actions: e.g. state -1 starts ApkPaths.startDownload, state 4 calls
        // AppUtils.installApp, states 2 and 3 both pause the task by taskId, and 101 or any
        // unlisted code does nothing.
        when (appRecord.state.toInt()) {
            -1, -2, 99, 100, 109, 105 -> {
                ApkPaths.startDownload(appInfo,vh.appStateHelper)
            }
            4, 104, -3, 102, 106 -> {
                val context = QuameDexPlayApplication.getInstance()
                AppUtils.installApp(context,appInfo,vh.appStateHelper)
            }
            2,6,1,10,11 -> {
                TaskManagerHolder.getInstance().pauseTask(appInfo.taskId)
            }
            3,107 -> {
                TaskManagerHolder.getInstance().pauseTask(appInfo.taskId)
            }
            101  -> {
            }
        }
    }

    /**
     * Only stores the reference; the adapter's displayed data is unchanged and no rows are rebound
     * here.
     */
    fun setAppList(appList: MutableList<AppInfo>) {
        apps = appList
    }

    override fun convert(holder: AppViewHolder, info: AppInfo) {
        holder.setText(R.id.app_name_tv, info.appName)
        holder.setGone(R.id.tv_start, true)
        holder.setGone(R.id.iv_star, true)

        holder.getView<ImageView>(R.id.app_icon_iv).setImageDrawable(info.getIconDrawable())

        // Matches by package name; the first match copies the fields, binds and stops the loop.
        // With no match, the last-index check binds the row unchanged, so every path binds exactly
        // once.
        if (!apps.isNullOrEmpty()) {
            for (item in apps!!.withIndex()) {
                if (info.packageName == item.value.packageName) {
                    DFLog.d(logTag, "包名相同")
                    info.setAddress(item.value.getAddress())
                    info.appId = item.value.appId
                    info.versionName = item.value.versionName
                    info.versionCode = item.value.versionCode
                    holder.onDataBind(dataBinder, info)
                    break
                }
                if (item.index == apps!!.size - 1) {
                    DFLog.d(logTag, "包名不同")
                    holder.onDataBind(dataBinder, info)
                }
            }
        } else {
            holder.onDataBind(dataBinder, info)
        }

        // Skips rows already in state 101, the state handleAppState leaves alone.
        if (holder.appStateHelper.record.state.toInt() != 101 && autoStartPending){
            handleAppState(holder)
        }
        // E.g. with 5 rows the flag clears when layout position 4 is bound, so the auto-start pass
        // covers only rows bound up to then.
        if (holder.layoutPosition == data.size - 1) {
            autoStartPending = false
        }
    }
}

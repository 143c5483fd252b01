/*
 * Serves the subject detail screen both as the click handler for its app grid and as the observer
 * of its app-list data. A click opens app details for the tapped AppInfo. An emitted Result either
 * refills the activity's adapter with the subject's app list or shows the activity's error view.
 */
package app.subject

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.Result
import com.auto.market.bean.AppInfo
import com.auto.market.bean.SubjectAppInfo
import com.auto.market.module.appdetail.AppDetailsActivity
import com.auto.market.module.subject.SubjectDetailsActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tencent.mars.xlog.DFLog

/**
 *  专题详情view 的点击事件和LiveDate 观察者
 */
class SubjectDetailsClickListener(
    val activity: SubjectDetailsActivity, flag: Int
) : OnItemClickListener, Observer<Any?> {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as AppInfo

        // 打印所选应用包名
        DFLog.d(activity.logTag, "应用包名 %s", item.packageName)
        // The !! throws if the tapped app has no package name. The fixed code is stored under that
        // package name in the application-wide map.
        QuameDexPlayApplication.keyValueMap.put(item.packageName!!, "100003")
        val intent = Intent(activity, AppDetailsActivity::class.java)
        // The cast means every AppInfo must be Parcelable to be passed through the intent.
        intent.putExtra("app_info_key", item as android.os.Parcelable)
        activity.startActivity(intent)
    }

    override fun onChanged(result: Any?) {
        // A null emission fails this cast. Any non-success result goes to the error branch.
        val result = result as Result<Any>
        if (result is Result.Success<*>) {
            val specialTopicAppListData =
                result.data as SubjectAppInfo
            // The old rows are cleared before the subject's app list is set.
            activity.adapter.data.clear()
            activity.adapter.setList(specialTopicAppListData.appList)
        } else {
            activity.showError(false)
        }
    }

}

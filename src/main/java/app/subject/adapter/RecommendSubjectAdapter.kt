/*
 * Binds recommended apps into rows showing a name and a rounded icon, and ties each row's holder
 * to a shared download state listener. When mode is 1, every bind also reads the row's task
 * record, fills in the installed version, and continues the download or install according to the
 * record's state code. After each bind the optional progressListener receives the row's current
 * state. All rows share one DownloadListenerHolder.
 */
package app.subject.adapter

import android.widget.ImageView
import app.download.ApkPaths
import app.download.TaskStateTracker
import app.download.DownloadListenerHolder
import app.download.GlobalListenerMgr
import app.listener.StateChangeListener
import com.bumptech.glide.Glide
import app.util.AppUtils
import app.util.PackageInfoUtils
import com.auto.market.QuameDexPlayApplication
import com.auto.market.bean.AppInfo
import com.auto.market.bean.AppStateRecord
import com.auto.market.module.subject.adapter.SubjectViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog

class RecommendSubjectAdapter(list: List<AppInfo>?) :
    BaseQuickAdapter<AppInfo, SubjectViewHolder>(R.layout.item_recommend_subject, list?.toMutableList()) {
    /**
     * Receives the state of each bound row after its bind finishes.
     */
    var progressListener: StateChangeListener? = null

    val stateListener: DownloadListenerHolder = DownloadListenerHolder()

    /**
     * Only the value 1 turns on the automatic download or install during binding.
     */
    var mode = 0

    override fun convert(holder: SubjectViewHolder, item: AppInfo) {
        holder.setText(R.id.app_name_tv, item.appName)
        Glide.with(holder.itemView)
            .load(item.getIconPath())
            .placeholder(R.mipmap.pic_loading)
            .error(R.mipmap.pic_load_error)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(16)))
            .into(holder.getView<ImageView>(R.id.app_icon_iv))

        // Must run before the mode check, because it prepares holder.appStateHelper and its
        // record, which are used below.
        holder.onDataBind(stateListener, item)

        // mode 为 1 时按当前状态自动继续下载或安装
        if (mode == 1) {
            val helper: TaskStateTracker = holder.appStateHelper
            val record = helper.record

            val appRecord = record.data

            val info = PackageInfoUtils.getPackageInfo(
                QuameDexPlayApplication.instance, appRecord.packageName
            )

            // oldVersionName is set only when the package is installed, so a fresh install keeps
            // whatever value the record already had.
            if (info != null) {
                appRecord.oldVersionName = info.versionName
            }

            DFLog.d("RecommendSubjectAdapter", "下载的数据----------%s  APK的名称 %s", appRecord.getAddress(), appRecord.appName)

            // The record is refreshed from the global listener manager before its state is read
            // for the switch below.
            GlobalListenerMgr.getInstance().fillRecord(record, appRecord)

            DFLog.e("RecommendSubjectAdapter", "cur state : %s ", AppStateRecord.logState(helper.record.state))

            // This runs on every bind, so each rebind in mode 1 repeats the action. Codes in the
            // first group go to ApkPaths.startDownload and codes in the second to installApp. 101 and
            // unlisted codes do nothing.
            when (record.state.toInt()) {
                -1, -2, 99, 100, 109, 105 -> {
                    ApkPaths.startDownload(appRecord, helper)
                }

                -3, 4, 102, 106, 104 -> {
                    AppUtils.installApp(
                        QuameDexPlayApplication.instance, appRecord, helper
                    )
                }

                101 -> {
                }
            }
        }
        // This reads the state after any action above, so a row in mode 1 reports the state left
        // by that step.
        progressListener?.onStateChanged(holder.appStateHelper.record.state)
    }
}

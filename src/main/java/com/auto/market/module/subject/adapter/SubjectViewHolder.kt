/*
 * Shows one row's download and install status on its ProgressButton. onDataBind registers the
 * holder with its TaskStateTracker for one AppInfo. After that, the tracker calls back into the
 * two ProgressView methods: showProgress fills the button in proportion to a percentage, and
 * showState sets colors and a label for a state code. The tracker is created once per holder and
 * kept in appStateHelper.
 */
package com.auto.market.module.subject.adapter

import android.view.View
import com.auto.market.bean.AppInfo
import com.auto.market.bean.AppStateRecord
import com.auto.market.widget.ProgressButton
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog
import app.download.DownloadListenerHolder
import app.download.TaskStateTracker
import toast.ToastHelper

class SubjectViewHolder(view: View) : BaseViewHolder(view), TaskStateTracker.ProgressView {

    // 下载状态与进度显示
    val appStateHelper: TaskStateTracker = TaskStateTracker()

    fun onDataBind(downloadService: DownloadListenerHolder, appInfo: AppInfo) {
        // This runs on every bind, so the tracker gets this holder together with the AppInfo of
        // the row now being shown.
        appStateHelper.register(downloadService, this, appInfo)
    }

    override fun showProgress(progress: Int) {
        // Both colors are set again on every progress update because showState branches may have
        // left them black or transparent. Without this, the bar could keep those colors while it
        // fills.
        getView<ProgressButton>(R.id.download_progress).reachedAreaColor = ToastHelper.getColor2(R.color.upgrade_module_btn_normal_state)
        getView<ProgressButton>(R.id.download_progress).setUnReachedAreaColor(ToastHelper.getColor2(R.color.black_transparent_90))
        // Multiplying by 1f first makes this a float division. For example, 45 gives 0.45, while
        // 45 / 100 in Int arithmetic would give 0.
        getView<ProgressButton>(R.id.download_progress).setProgressRatio(progress * 1f / 100)
    }

    override fun showState(state: Byte, progress: String?) {
        // Logs the readable name that AppStateRecord.logState gives for the state code.
        DFLog.e("SubjectDetailsAdapter", "state : %s", AppStateRecord.logState(state))
        // 按状态码更新按钮样式与文案
        when (state.toInt()) {
            -2 -> {
                // Each labelled branch fills the whole bar with ratio 1f, black_transparent_90 and
                // a transparent unreached part. The branches differ only in the text. This one
                // shows the paused string.
                getView<ProgressButton>(R.id.download_progress).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_progress).reachedAreaColor = ToastHelper.getColor2(R.color.black_transparent_90)
                getView<ProgressButton>(R.id.download_progress).setUnReachedAreaColor(ToastHelper.getColor2(R.color.transparent))
                getView<ProgressButton>(R.id.download_progress).setText(ToastHelper.getLocalizedString(R.string.paused))
            }
            // Code 101 shows the installed string.
            101 -> {
                getView<ProgressButton>(R.id.download_progress).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_progress).reachedAreaColor = ToastHelper.getColor2(R.color.black_transparent_90)
                getView<ProgressButton>(R.id.download_progress).setUnReachedAreaColor(ToastHelper.getColor2(R.color.transparent))
                getView<ProgressButton>(R.id.download_progress).setText(ToastHelper.getLocalizedString(R.string.installed))
            }
            // These four codes share the no_install label.
            102, -3, 104, 106 -> {
                getView<ProgressButton>(R.id.download_progress).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_progress).reachedAreaColor = ToastHelper.getColor2(R.color.black_transparent_90)
                getView<ProgressButton>(R.id.download_progress).setUnReachedAreaColor(ToastHelper.getColor2(R.color.transparent))
                getView<ProgressButton>(R.id.download_progress).setText(ToastHelper.getLocalizedString(R.string.no_install))
            }
            // This branch sets neither ratio nor text. It only makes both areas transparent, so
            // the earlier text and ratio stay. Any code not listed in a branch leaves the button
            // as it was.
            4, 110, 99, 100, 109, 105 -> {
                getView<ProgressButton>(R.id.download_progress).reachedAreaColor = ToastHelper.getColor2(R.color.transparent)
                getView<ProgressButton>(R.id.download_progress).setUnReachedAreaColor(ToastHelper.getColor2(R.color.transparent))
            }
            -1, 5 -> {
                // Sets the same colors as the other labelled branches, in the opposite order, and
                // shows the download_error label.
                getView<ProgressButton>(R.id.download_progress).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_progress).setUnReachedAreaColor(ToastHelper.getColor2(R.color.transparent))
                getView<ProgressButton>(R.id.download_progress).reachedAreaColor = ToastHelper.getColor2(R.color.black_transparent_90)
                getView<ProgressButton>(R.id.download_progress).setText(ToastHelper.getLocalizedString(R.string.download_error))
            }
            // Six codes share the waitting label.
            2, 1, 3, 10, 11, 108 -> {
                getView<ProgressButton>(R.id.download_progress).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_progress).setUnReachedAreaColor(ToastHelper.getColor2(R.color.transparent))
                getView<ProgressButton>(R.id.download_progress).reachedAreaColor = ToastHelper.getColor2(R.color.black_transparent_90)
                getView<ProgressButton>(R.id.download_progress).setText(ToastHelper.getLocalizedString(R.string.waitting))
            }
        }
    }
}

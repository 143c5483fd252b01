/*
 * Drives the download button of an app list row from download task events. onDataBind registers
 * this holder with its TaskStateTracker as the progress view for an AppInfo. The tracker then
 * calls showProgress with a percentage and showState with a state code and label. showState sorts
 * state codes into colour groups and always ends by setting the label text. Codes not listed in
 * the when leave the colours and ratio as they were.
 */
package com.auto.market.module.classify.adapter

import android.view.View
import app.download.DownloadListenerHolder
import app.download.TaskStateTracker
import toast.ToastHelper
import com.auto.market.bean.AppInfo
import com.auto.market.bean.AppStateRecord
import com.auto.market.widget.ProgressButton
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog

class AppViewHolder(view: View) : BaseViewHolder(view), TaskStateTracker.ProgressView {
    /**
     * One tracker per holder, reused on each rebind through register.
     */
    val appStateHelper = TaskStateTracker()
    /**
     * Read once at construction from the button's own pressed colour, or 0 when the layout has no
     * download_btn. Every listed group except the first and -2 restores it.
     */
    private val defaultFinishedPressedColor =
        getViewOrNull<ProgressButton>(R.id.download_btn)?.finishedPressedColor ?: 0
    fun onDataBind(
        listenerHolder: DownloadListenerHolder,
        appInfo: AppInfo,
    ) {
        appStateHelper.register(listenerHolder, this, appInfo)
    }

    override fun showProgress(progress: Int) {
        getView<ProgressButton>(R.id.download_btn).reachedAreaColor =
            ToastHelper.getColor2(R.color.upgrade_module_btn_normal_state)
        getView<ProgressButton>(R.id.download_btn).unReachedAreaColor =
            ToastHelper.getColor2(R.color.upgrade_module_btn_waiting_state)
        // Maps a 0..100 percentage to a 0..1 ratio, for example 45 becomes 0.45. Both colours are
        // set on every call, so a bar left in another state's colours shows the progress colours
        // again.
        getView<ProgressButton>(R.id.download_btn).progressRatio = progress * 1f / 100
    }

    override fun showState(state: Byte, showText: String) {
        // Logs every state change at error level, with the code turned into text by
        // AppStateRecord.logState.
        DFLog.e("ClassifyAppAdapter--AppViewHolder", "state : %s", AppStateRecord.logState(state))
        // Each listed group except -2 fills the bar completely and differs only in its
        // reached-area colour and its pressed colour.
        when (state.toInt()) {
            109, 105 -> {
                getView<ProgressButton>(R.id.download_btn).progressRatio = 1.0F
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor =
                    ToastHelper.getColor2(R.color.updated_module_btn_normal_state)
                // Only this branch sets this pressed colour; the other listed states restore the default.
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor =
                        ToastHelper.getColor2(R.color.updated_btn_selected)
            }

            101, -3, 4, 102, 110,
            104, 99,
            100, 106 -> {
                getView<ProgressButton>(R.id.download_btn).progressRatio = 1.0F
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor =
                    ToastHelper.getColor2(R.color.upgrade_module_btn_normal_state)
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor = defaultFinishedPressedColor
            }

            -1, 5 -> {
                getView<ProgressButton>(R.id.download_btn).progressRatio = 1.0F
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor =
                    ToastHelper.getColor2(R.color.upgrade_module_btn_error_state)
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor = defaultFinishedPressedColor
            }
            2, 1,
            10, 11,
            108 -> {
                getView<ProgressButton>(R.id.download_btn).progressRatio = 1.0F
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor =
                    ToastHelper.getColor2(R.color.upgrade_module_btn_waiting_state)
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor = defaultFinishedPressedColor
            }
            -2 -> {
                // colors stay as they are, only the text changes
            }
        }
        // Runs after the when for every code, including -2 and any code not listed.
        getView<ProgressButton>(R.id.download_btn).setText(showText)
    }
}

/*
 * Ties a list row's download button to the download state of one app. onDataBind registers this
 * holder, the listener holder and the AppInfo with a TaskStateTracker that the holder owns.
 * showProgress paints a partial bar, and showState fills the bar and colors it by state code.
 * Every state that has no special pressed color gets back the color captured at construction.
 */
package com.auto.market.module.manage.adapter

import android.view.View
import app.download.DownloadListenerHolder
import app.download.TaskStateTracker
import com.auto.market.bean.AppInfo
import com.auto.market.bean.AppStateRecord
import com.auto.market.widget.ProgressButton
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog
import toast.ToastHelper.getColor2

/**
 * 分类APP列表数据展示类
 */
class TestAppViewHolder(view: View) : BaseViewHolder(view), TaskStateTracker.ProgressView {

    val appStateHelper = TaskStateTracker()
    /**
     * Captured before any recoloring so it can be restored later. The value is 0 when the inflated
     * layout has no download_btn.
     */
    private val defaultFinishedPressedColor =
        getViewOrNull<ProgressButton>(R.id.download_btn)?.finishedPressedColor ?: 0

    fun onDataBind(listenerHolder: DownloadListenerHolder, appInfo: AppInfo) {
        appStateHelper.register(listenerHolder, this, appInfo)
    }

    override fun showProgress(progress: Int) {
        getView<ProgressButton>(R.id.download_btn).reachedAreaColor = getColor2(R.color.upgrade_module_btn_normal_state)
        getView<ProgressButton>(R.id.download_btn).unReachedAreaColor = getColor2(R.color.upgrade_module_btn_waiting_state)
        // The multiply by 1.0f forces float division. For example, progress 30 becomes a ratio of
        // 0.3f rather than 0.
        getView<ProgressButton>(R.id.download_btn).setProgressRatio(progress * 1.0f / 100)
    }

    //自己控制控件显示的内容以及颜色
    override fun showState(state: Byte, text: String) {
        DFLog.e(
                "ClassifyAppAdapter--AppViewHolder",
                "state : %s",
                AppStateRecord.logState(state)
        )
        // Each branch sets the ratio to 1f, so the whole bar shows one color. Codes that appear in
        // no branch leave the ratio and colors unchanged.
        when (state.toInt()) {
            109, 105 -> {
                getView<ProgressButton>(R.id.download_btn).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor = getColor2(R.color.updated_module_btn_normal_state)
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor = getColor2(R.color.updated_btn_selected)//完成之后颜色
            }
            // State 101 is grouped with these codes, so it gets the normal color and the default
            // pressed color.
            101, -3, 4, 102, 110, 104, 99, 100, 106 -> {
                getView<ProgressButton>(R.id.download_btn).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor = getColor2(R.color.upgrade_module_btn_normal_state)
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor = defaultFinishedPressedColor
            }
            -1, 5 -> {
                getView<ProgressButton>(R.id.download_btn).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor = getColor2(R.color.upgrade_module_btn_error_state)
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor = defaultFinishedPressedColor
            }
            2, 1, 10, 11, 108 -> {
                getView<ProgressButton>(R.id.download_btn).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor = getColor2(R.color.upgrade_module_btn_waiting_state)
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor = defaultFinishedPressedColor
            }
        }
        // The label is set on every call, whatever the state, including codes that match no
        // branch.
        getView<ProgressButton>(R.id.download_btn).text = text
    }


}

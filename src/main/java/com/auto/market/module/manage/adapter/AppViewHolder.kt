/*
 * Drives one app row's download button from download state. onDataBind passes this holder, the
 * listener holder and the AppInfo to the holder's own TaskStateTracker. The two ProgressView
 * overrides then repaint the ProgressButton with id download_btn. showProgress draws a partial bar
 * from a 0–100 value. showState fills the bar, picks colors by state code and sets the label.
 */
package com.auto.market.module.manage.adapter

import android.graphics.Color
import android.view.View
import app.download.DownloadListenerHolder
import app.download.TaskStateTracker
import com.auto.market.QuameDexPlayApplication
import com.auto.market.bean.AppInfo
import com.auto.market.bean.AppStateRecord
import com.auto.market.widget.ProgressButton
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.market.R
import com.tencent.mars.xlog.DFLog
import toast.ToastHelper.getColor2
import toast.ToastHelper.getLocalizedString

class AppViewHolder(view: View) : BaseViewHolder(view), TaskStateTracker.ProgressView {

    val appStateHelper = TaskStateTracker()
    /**
     * Read once when the holder is built, before any state recolors the button. If the layout has
     * no download_btn, getViewOrNull returns null and the value falls back to 0. Writing it back
     * in later states stops a reused holder from keeping the pressed color that states 109, 105 or
     * 101 set.
     */
    private val defaultFinishedPressedColor =
        getViewOrNull<ProgressButton>(R.id.download_btn)?.finishedPressedColor ?: 0

    fun onDataBind(listenerHolder: DownloadListenerHolder, appInfo: AppInfo) {
        appStateHelper.register(listenerHolder, this, appInfo)
    }

    override fun showProgress(progress: Int) {
        getView<ProgressButton>(R.id.download_btn).reachedAreaColor = getColor2(R.color.upgrade_module_btn_normal_state)//正常下载过程中的颜色
        getView<ProgressButton>(R.id.download_btn).unReachedAreaColor = getColor2(R.color.upgrade_module_btn_waiting_state)//正常下载过程中剩余的颜色
        // Float math avoids integer division. For example, progress 45 gives 0.45f, whereas 45 /
        // 100 in Int would give 0.
        getView<ProgressButton>(R.id.download_btn).setProgressRatio(progress * 1.0f / 100)
    }

    override fun showState(state: Byte, text: String) {
        DFLog.e(
            "InstalledAdapter",
            "state : %s",
            AppStateRecord.logState(state)
        )
        //按状态占满下载按钮并设置颜色
        when (state.toInt()) {
            // A code that no branch lists changes neither the ratio nor the colors. Only the label
            // below is updated.
            109, 105 -> {
                getView<ProgressButton>(R.id.download_btn).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor = getColor2(R.color.updated_module_btn_normal_state)
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor = getColor2(R.color.updated_btn_selected)//完成之后颜色
            }
            // This branch only recolors. The bar keeps whatever ratio the previous call left.
            101 -> {
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor = Color.parseColor("#FFE74646")//设置为红色
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor = Color.parseColor("#E60B0B")
            }
            -3, 4, 102, 110, 104, 99, 100, 106 -> {
                getView<ProgressButton>(R.id.download_btn).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor = getColor2(R.color.upgrade_module_btn_normal_state)//正常下载过程中的颜色
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor = defaultFinishedPressedColor
            }
            -1, 5 -> {
                getView<ProgressButton>(R.id.download_btn).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor = getColor2(R.color.upgrade_module_btn_error_state)
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor = defaultFinishedPressedColor
            }
            2, 1, 10, 11, 108 -> {
                getView<ProgressButton>(R.id.download_btn).setProgressRatio(1f)
                getView<ProgressButton>(R.id.download_btn).reachedAreaColor = getColor2(R.color.upgrade_module_btn_waiting_state)//等待下载过程中的颜色
                getView<ProgressButton>(R.id.download_btn).finishedPressedColor = defaultFinishedPressedColor
            }
        }
        // A label equal to the localized open string is replaced by the uninstall string from the
        // application resources. Every other label is shown as given.
        if (text == getLocalizedString(R.string.open)) {
            getView<ProgressButton>(R.id.download_btn).text = QuameDexPlayApplication.instance.resources.getString(R.string.uninstall)
        } else {
            getView<ProgressButton>(R.id.download_btn).text = text
        }
    }

}

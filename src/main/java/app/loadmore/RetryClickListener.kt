package app.loadmore

import android.view.View
import loadmore.LoadState

class RetryClickListener(private val helper: LoadMoreHelper) : View.OnClickListener {

    /**
     * Restarts from Fail or Complete; clicks while Loading or End do nothing.
     */
    override fun onClick(v: View) {
        if (helper.loadState === LoadState.Fail) { //失败
            helper.startLoading()
        } else if (helper.loadState === LoadState.Complete) { //完成
            helper.startLoading()
        }
    }
}

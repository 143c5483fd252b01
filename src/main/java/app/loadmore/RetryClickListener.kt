/*
 * Restarts loading on a click when the helper's state is Fail or Complete; clicks in any other
 * state do nothing.
 */
package app.loadmore

import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

class RetryClickListener(private val helper: LoadMoreHelper) : View.OnClickListener {

    override fun onClick(v: View) {
        if (helper.loadState === LoadMoreStatus.Fail) { //失败
            helper.startLoading()
        } else if (helper.loadState === LoadMoreStatus.Complete) { //完成
            helper.startLoading()
        }
    }
}

package click

import android.view.View
import com.auto.market.module.quit.RecommendActivity

/**
 * A recommended app's row view: hands its position to the adapter's click listener.
 */
class ItemClickAction(
    private val adapter: RecommendActivity.RecommendAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.clickListener.onItemClick(position)
    }
}

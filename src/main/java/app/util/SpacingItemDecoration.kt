/*
 * Adds fixed pixel gaps around each RecyclerView item. The layout mode decides which sides get
 * mainSpacing and crossSpacing, and it defaults to LINEAR_VERTICAL.
 */
package app.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.auto.market.QuameDexPlayApplication

class SpacingItemDecoration(
    private val mainSpacing: Int,
    private val crossSpacing: Int = 0,
    private val layoutMode: Int = LINEAR_VERTICAL
) : RecyclerView.ItemDecoration() {

    companion object {

        internal const val LINEAR_VERTICAL = 2

        internal const val LINEAR_HORIZONTAL = 0

        internal const val GRID = 1

    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (layoutMode) {
            // Main spacing goes below each item and cross spacing on the start side: right in RTL,
            // left otherwise.
            LINEAR_HORIZONTAL -> {
                outRect.bottom = mainSpacing
                if (isRtlLayout(QuameDexPlayApplication.getInstance())) {
                    outRect.right = crossSpacing
                } else {
                    outRect.left = crossSpacing
                }
            }
            GRID -> {
                outRect.right = mainSpacing
                outRect.bottom = crossSpacing
            }

            else -> {
                // LINEAR_VERTICAL and any unrecognized mode put main spacing below and cross
                // spacing above.
                outRect.bottom = mainSpacing
                outRect.top = crossSpacing
            }
        }
    }

}

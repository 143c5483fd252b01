/*
 * Fades ViewPager2 pages out as they leave the centre while holding them in place. It flips the
 * translation sign for right-to-left layouts.
 */
package app.util

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.auto.market.QuameDexPlayApplication
import kotlin.math.abs

internal class SlideFadePageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        var left = 0f
        // In RTL layouts the translation direction is mirrored
        if (isRtlLayout(QuameDexPlayApplication.getInstance())) {
            // Same fade as the left-to-right branch with the opposite sign: position 0.5 on a
            // 1000-pixel page gives translationX 500 and alpha 0.5.
            if (position > -1f && position < 1f) {
                if (position == 0f) {
                    left = -position * pageWidth
                    view.translationX = left
                    view.alpha = 1f
                } else {
                    left = position * pageWidth
                    val alpha = 1 - abs(position)
                    view.translationX = left
                    view.alpha = if (0 < alpha) alpha else 0f
                }
            } else {
                left = -position * pageWidth
                view.translationX = left
                view.alpha = 0f
            }
        } else {
            // ViewPager2 offsets a page by position times its width, and translating by the
            // negative of that holds the page still. At position 0.5 on a 1000-pixel page,
            // translationX is -500 and alpha is 0.5.
            if (position > -1f && position < 1f) {
                if (position == 0f) {
                    left = position * pageWidth
                    view.translationX = left
                    view.alpha = 1f
                } else {
                    left = -position * pageWidth
                    val alpha = 1 - abs(position)
                    view.translationX = left
                    view.alpha = if (0 < alpha) alpha else 0f
                }
            } else {
                // Pages a full width or more from the centre are hidden with alpha 0.
                left = position * pageWidth
                view.translationX = left
                view.alpha = 0f
            }
        }

    }
}

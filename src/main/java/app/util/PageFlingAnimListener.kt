package app.util

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

class PageFlingAnimListener(
    val viewPager: ViewPager2,
) : Animator.AnimatorListener {
    /**
     * The pager's fake drag starts with the animation (unless a real drag is in progress) and
     * ends with it, flinging with the tracked velocity or snapping to a page.
     */
    override fun onAnimationStart(animation: Animator) {
        viewPager.beginFakeDrag()
    }

    override fun onAnimationEnd(animation: Animator) {
        viewPager.endFakeDrag()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}

/*
 * Updates a window position or a ViewPager2 fake drag from a ValueAnimator. The constructor that
 * is used sets the mode. With a LayoutParams and activity, each frame sets the window's x to the
 * animated value. With an IntRef and a ViewPager2, each frame drags the pager by the change since
 * the last frame, in the direction set by layout direction. The IntRef persists across frames and
 * must start at the animator's initial value.
 */
package app.ui.misc

import android.animation.ValueAnimator
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import app.util.isRtlLayout
import com.auto.market.QuameDexPlayApplication
import com.auto.market.module.LightAppWebViewActivity
import kotlin.jvm.internal.Ref.IntRef

class AnimatorUpdateHandler : ValueAnimator.AnimatorUpdateListener {

    /**
     * 0 for window sliding and 1 for pager dragging. State and owner are cast back according to
     * this value.
     */
    private val mode: Int
    private val state: Any
    private val owner: Any

    constructor(state: WindowManager.LayoutParams, owner: LightAppWebViewActivity) {
        this.mode = 0
        this.state = state
        this.owner = owner
    }

    constructor(state: IntRef, owner: ViewPager2) {
        this.mode = 1
        this.state = state
        this.owner = owner
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.mode) {
            0 -> {
                val params = this.state as WindowManager.LayoutParams
                val activity = this.owner as LightAppWebViewActivity
                val value: Int = animation.animatedValue as Int
                params.x = value
                // Assigning the params back makes the window apply the new x.
                activity.window.attributes = params
            }
            else -> {
                val prevOffset = this.state as IntRef
                val viewPager = this.owner as ViewPager2
                val value: Int = animation.animatedValue as Int
                // For example, animated values 0, 30 and 75 give drags of 30 and then 45.
                val offset: Int = value - prevOffset.element
                val drag: Float = offset.toFloat()
                // In left-to-right layouts the drag is negated, so the same animation moves the
                // pager the same visual way in both directions.
                if (isRtlLayout(QuameDexPlayApplication.instance)) {
                    viewPager.fakeDragBy(drag)
                } else {
                    viewPager.fakeDragBy(-drag)
                }
                prevOffset.element = value
            }
        }
    }

}

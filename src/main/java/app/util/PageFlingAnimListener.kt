package app.util

import android.animation.Animator
import android.os.SystemClock
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2

class PageFlingAnimListener(
    val viewPager: ViewPager2,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        val viewPager = viewPager
        val s = viewPager.s
        // 1: a drag is already in progress
        if (s.b.f != 1) {
            // Resets the counters and records the current uptime, which is passed to s.a below
            // with zero values.
            s.g = 0
            s.f = 0
            s.h = SystemClock.uptimeMillis()
            // The VelocityTracker is obtained once and reused; later starts only clear it.
            if (s.d == null) {
                s.d = VelocityTracker.obtain()
                s.e = ViewConfiguration.get(s.a.context).scaledMaximumFlingVelocity
            } else {
                s.d.clear()
            }
            s.b.e = 4
            s.b.g(true)
            if (!s.b.e()) {
                s.c.q0()
            }
            s.a(s.h, 0, 0f, 0f)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        val viewPager = viewPager
        val s = viewPager.s
        val mScrollEventAdapter = s.b
        if (mScrollEventAdapter.m) {
            // m is already true here, so this condition always holds inside the outer check.
            if (mScrollEventAdapter.f != 1 || mScrollEventAdapter.m) {
                // Cleared first so that a repeated end callback skips this block.
                mScrollEventAdapter.m = false

                mScrollEventAdapter.h()
                if (mScrollEventAdapter.g.c == 0) {
                    if (mScrollEventAdapter.g.a != mScrollEventAdapter.h) {
                        mScrollEventAdapter.c(mScrollEventAdapter.g.a)
                    }
                    mScrollEventAdapter.d(ViewPager2.SCROLL_STATE_IDLE)
                    mScrollEventAdapter.f()
                } else {
                    mScrollEventAdapter.d(ViewPager2.SCROLL_STATE_SETTLING)
                }
            }

            // fling with the tracked velocity, or snap to a page if no fling starts
            val velocityTracker = s.d
            // Units of 1000 give pixels per second, capped at s.e, which was set from the system's
            // maximum fling velocity.
            velocityTracker!!.computeCurrentVelocity(1000, s.e.toFloat())
            val xVelocity = velocityTracker.xVelocity.toInt()
            val yVelocity = velocityTracker.yVelocity.toInt()
            if (!s.c.I(xVelocity, yVelocity)) {
                val pager = s.a
                val snapView = pager.p.c(pager.l)
                if (snapView != null) {
                    val snapDistance = pager.p.b(pager.l, snapView)
                    // Scrolls only when the snap distance is non-zero on at least one axis.
                    if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                        pager.o.j0(snapDistance[0], snapDistance[1])
                    }
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}

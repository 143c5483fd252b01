/*
 * Gives its first child an elastic overscroll. When a vertical drag cannot be taken by the
 * scrollable view under the finger, the layout scrolls itself by half the finger movement and
 * springs back to zero on release. dispatchTouchEvent drives a four-state machine (idle, bouncing,
 * spring-back, target-scrolling), findScrollTarget picks the scrollable view at the down point,
 * and canScrollVertically asks ScrollUtils whether it can move. When the layout takes over a drag
 * it turns the event into a cancel for the children. When it hands the drag back, it turns a move
 * into a down so the children start a new gesture, while computeScroll runs the Scroller that
 * animates the spring-back.
 */
package com.quamedex.market.ui;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.quamedex.market.ui.adaptation.FrameLayout;

public class BounceFrameLayout extends FrameLayout {

    private boolean bounceEnabled = true;
    private View scrollTarget;
    /**
     * Set once a move has been rewritten as a synthetic down for the children; cleared on a real
     * down or after the target is offset.
     */
    private boolean needsDownEvent;
    /**
     * True while the children still receive the gesture normally; cleared once they have been sent
     * a cancel.
     */
    private boolean touchActive;

    private PointF downPoint = new PointF();
    private PointF lastPoint = new PointF();
    /**
     * Movement between the last two events, updated by trackMovement.
     */
    private PointF delta = new PointF();
    private Scroller scroller;
    private int bounceState = BOUNCE_STATE_IDLE;
    private final int touchSlop;

    public BounceFrameLayout(Context context) {
        this(context, null);
    }

    private void trackMovement(MotionEvent event) {
        delta.set(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
        lastPoint.set(event.getX(), event.getY());
    }

    private void recordDownPoint(MotionEvent event) {
        downPoint.set(event.getX(), event.getY());
        lastPoint.set(event.getX(), event.getY());
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Stops as soon as the scroll reaches 0, even if the animation has time left, and
            // returns to idle so the next drag is judged afresh.
            if (scroller.isFinished() || getScrollY() == 0) {
                scroller.abortAnimation();
                setBounceState(BOUNCE_STATE_IDLE);
            }
            ViewCompat.postInvalidateOnAnimation(BounceFrameLayout.this);
        }
    }

    private static final int BOUNCE_STATE_IDLE = 1;
    private static final int BOUNCE_STATE_BOUNCING = 2;
    private static final int BOUNCE_STATE_SPRING_BACK = 3;
    private static final int BOUNCE_STATE_TARGET_SCROLLING = 4;

    private void setBounceState(int state) {
        bounceState = state;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!bounceEnabled) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordDownPoint(event);
                needsDownEvent = false;
                // Coordinates are translated into the first child's space by adding this layout's
                // scroll and subtracting the child's offset; the layout must have a child at index
                // 0.
                scrollTarget = findScrollTarget(getChildAt(0), (int) (event.getX() + getScrollX() - getChildAt(0).getLeft())
                        , (int) (event.getY() + getScrollY() - getChildAt(0).getTop()));
                // A touch during spring-back catches the content where it is: the animation stops,
                // the drag continues as a bounce, and this down is consumed so children never see
                // it.
                if (bounceState == BOUNCE_STATE_SPRING_BACK) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    scroller.forceFinished(true);
                    setBounceState(BOUNCE_STATE_BOUNCING);
                    return true;
                }
                touchActive = true;
                break;
            case MotionEvent.ACTION_MOVE:
                trackMovement(event);
                // Halving the finger movement gives the drag its resistance; for example, 30
                // pixels of travel scroll 15, with fractions dropped by the integer cast.
                int dy = (int) (delta.y / 2);
                switch (bounceState) {
                    case BOUNCE_STATE_IDLE:
                        int deltaY = (int) (event.getY() - downPoint.y);
                        int deltaX = (int) (event.getX() - downPoint.x);
                        // A drag is claimed only once its vertical distance from the down point
                        // passes touchSlop and exceeds the horizontal distance, which leaves
                        // horizontal swipes to children and ancestors.
                        if (Math.abs(deltaY) > touchSlop && Math.abs(deltaY) > Math.abs(deltaX)) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                            // If the target can take the movement, it scrolls itself. Otherwise
                            // the layout bounces, and the current event becomes a cancel once, so
                            // children drop their pressed or dragging state.
                            if (canScrollVertically(scrollTarget, 0, dy)) {
                                setBounceState(BOUNCE_STATE_TARGET_SCROLLING);
                                if (needsDownEvent) {
                                    ScrollUtils.offset(scrollTarget, dy);
                                    needsDownEvent = false;
                                }
                            } else {
                                setBounceState(BOUNCE_STATE_BOUNCING);
                                scrollBy(0, -dy);
                                if (touchActive) {
                                    touchActive = false;
                                    event.setAction(MotionEvent.ACTION_CANCEL);
                                }
                            }
                        }
                        break;
                    case BOUNCE_STATE_BOUNCING:
                        int currentScrollY = getScrollY();
                        int newScrollY = currentScrollY - dy;
                        // Clamps the step so the scroll stops exactly at zero when it would reach
                        // or cross it: with scrollY -10 and dy -15 the new value would be 5, so dy
                        // becomes -10 and scrollBy lands on 0.
                        if (currentScrollY != 0 && currentScrollY * newScrollY <= 0) {
                            dy = getScrollY();
                        }
                        scrollBy(0, -dy);
                        if (getScrollY() == 0) {
                            setBounceState(BOUNCE_STATE_IDLE);
                            // Once back at zero after the children were cancelled, this move is
                            // rewritten as a down if the target can keep scrolling the same way,
                            // so the children begin a new gesture from here.
                            if (!touchActive && canScrollVertically(scrollTarget, 0, dy)) {
                                needsDownEvent = true;
                                recordDownPoint(event);
                                event.setAction(MotionEvent.ACTION_DOWN);
                            }
                        } else {
                            // While the layout is displaced, moves are consumed and never reach
                            // the children.
                            return true;
                        }
                        break;
                    case BOUNCE_STATE_SPRING_BACK:
                        break;
                    case BOUNCE_STATE_TARGET_SCROLLING:
                        if (dy != 0) {
                            if (!canScrollVertically(scrollTarget, 0, dy)) {
                                setBounceState(BOUNCE_STATE_BOUNCING);
                                scrollBy(0, -dy);
                                if (touchActive) {
                                    touchActive = false;
                                    event.setAction(MotionEvent.ACTION_CANCEL);
                                }
                            }
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // If a synthetic down was sent and the layout is idle, the children get a cancel
                // instead of this up or cancel.
                if (needsDownEvent) {
                    if (bounceState == BOUNCE_STATE_IDLE) {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(event);
                    }
                }
                // Any remaining offset is animated back to zero over 250 ms, and the release is
                // consumed.
                if (getScrollY() != 0) {
                    setBounceState(BOUNCE_STATE_SPRING_BACK);
                    scroller.startScroll(getScrollX(), getScrollY(), 0, -getScrollY(), 250);
                    ViewCompat.postInvalidateOnAnimation(BounceFrameLayout.this);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * dy is negated before being passed to ScrollUtils.canScroll. With no target the result is
     * false, so every claimed drag bounces.
     */
    protected boolean canScrollVertically(View scrollTarget, int i, int dy) {
        if (scrollTarget == null) {
            return false;
        }
        return ScrollUtils.canScroll(scrollTarget, -dy);
    }

    /**
     * Returns the view itself when ScrollUtils reports it can scroll either way. Otherwise it
     * descends into the topmost child whose bounds contain the point, searching from the last
     * index down, and carries the point into that child's coordinates with the parent's scroll
     * added. Only that one child is searched, and the result is null when nothing scrollable is
     * found.
     */
    protected View findScrollTarget(View view, int x, int y) {
        View target = null;
        if (view != null) {
            if (ScrollUtils.canScroll(view, -1) || ScrollUtils.canScroll(view, 1)) {
                target = view;
            } else if (view instanceof ViewGroup) {
                int scrollX = ((ViewGroup) view).getScrollX();
                int scrollY = ((ViewGroup) view).getScrollY();
                int numChildren = ((ViewGroup) view).getChildCount();
                for (int i = numChildren - 1; i >= 0; i--) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    if (scrollX + x >= child.getLeft() && scrollX + x < child.getRight()
                            && scrollY + y >= child.getTop() && scrollY + y < child.getBottom()) {
                        target = findScrollTarget(child, scrollX + x - child.getLeft(), scrollY + y - child.getTop());
                        break;
                    }
                }
            }
        }
        return target;
    }

    /**
     * With the effect off, every event goes straight to the default dispatch.
     */
    public void setBounceEffect(boolean effect) {
        this.bounceEnabled = effect;
    }

    public BounceFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Half the system touch slop, rounded up, so drags are claimed sooner than the standard
        // slop: a slop of 8 gives 4, and 9 gives 5.
        touchSlop = (ViewConfiguration.get(context).getScaledTouchSlop() + 1) / 2;
        // The accelerate-decelerate interpolator eases the spring-back in and out.
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }
}

/*
 * A ViewPager that decides, event by event, whether its parent may intercept the touch stream. It
 * claims the gesture on ACTION_DOWN. On each ACTION_MOVE it compares the horizontal and vertical
 * distances since the previous event, keeping the claim when horizontal is at least as large and
 * releasing it otherwise. Every event still goes to the normal ViewPager dispatch.
 */
package com.quamedex.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * RollViewPager的ViewPager
 *
 */
public class RollViewPager extends ViewPager {

	/**
	 * Raw coordinates of the previous ACTION_DOWN or ACTION_MOVE. Downs and moves update them, and they start at -1.
	 */
	public int lastRawX = -1;
	public int lastRawY = -1;

	public RollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RollViewPager(Context context) {
		super(context);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int rawX, rawY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Claimed at once on down, before the direction of the gesture is known.
			getParent().requestDisallowInterceptTouchEvent(true);
			lastRawX = (int) ev.getRawX();
			lastRawY = (int) ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			rawX = (int) ev.getRawX();
			rawY = (int) ev.getRawY();

			int moveH = 0;
			int moveV = 0;

			moveH += Math.abs(rawX - lastRawX);
			moveV += Math.abs(rawY - lastRawY);

			// 横向移动的多，判定为左右滑
			if (moveH >= moveV) {
				getParent().requestDisallowInterceptTouchEvent(true);
			} else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}

			// Updated on each move, so the comparison covers only the step since the last event,
			// not the whole gesture.
			lastRawX = rawX;
			lastRawY = rawY;

			break;
		default:
			break;
		}
		// Interception is only adjusted here; the event is always passed on.
		return super.dispatchTouchEvent(ev);
	}

}

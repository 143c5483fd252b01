/*
 * A root LinearLayout that hides the soft keyboard when a press lands outside the EditText that
 * holds focus. On each ACTION_DOWN it finds the focused descendant, tests the touch against that
 * view's bounds, and closes the input method for this view's window. The event is then dispatched
 * as usual, so the touch is never consumed here.
 */
package com.quamedex.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quamedex.market.util.DisplayUtils;

/**
 * UI框架根布局 
 * 点击当前获得焦点的EditText以外的区域时隐藏输入法
 */
public class SearchUIRootView extends LinearLayout{

	public SearchUIRootView(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = findFocus();// 获得当前获得焦点的View
			if (isTouchOutsideEditText(view, ev)) {
				hideKeyboard(this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public SearchUIRootView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean isTouchOutsideEditText(View view, MotionEvent event) {
		if ((view != null) && (view instanceof EditText)) {
			int[] location = { 0, 0 };
			view.getLocationOnScreen(location);
			int left = location[0];
			// The bounds come from screen coordinates shifted up by the status bar height and are
			// compared with the event's own x and y. For example, a view at screen y 300 under a
			// 60 px status bar spans y 240 to 240 plus its height.
			int top = location[1]-DisplayUtils.getStatusBarHeight();
			if ((event.getX() < left) || (event.getX() > left + view.getWidth())
					|| (event.getY() < top) || (event.getY() > top + view.getHeight())) {
				return true;
			}
		}
		return false;
	}

	public SearchUIRootView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void hideKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}

/*
 * Wraps LinearLayout so minimum sizes, padding and layout params pass through AutoFitHelper.
 * Minimum sizes adapt on each call, and padding adapts once, tracked by paddingAdapted. Layout
 * params adapt on the first setLayoutParams call. setAutoLayoutParams adapts on every call and
 * marks layout as done, so later plain calls apply their values as given.
 */
package com.auto.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.auto.market.ui.autofit.AutoFitHelper;
import com.auto.market.ui.autofit.AutoFittable;

public class LinearLayout extends android.widget.LinearLayout implements
		AutoFittable {

	public boolean autoFit = true;
	// 这个标识用来进行(padding、layoutParams)单次缩放
	public int paddingAdapted = 0, layoutAdapted = 0;

	public LinearLayout(Context context, AttributeSet attrs) {

		this(context, attrs, 0);
	}

	public LinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		autoFit = AutoFitHelper.readAutoFit(context, attrs);
	}

	public LinearLayout(Context context) {
		super(context);
	}

	@Override
	public boolean getEnabledAutoFit() {
		return autoFit;
	}

	public void setAutoLayoutParams(ViewGroup.LayoutParams params) {

		// Layout is marked as adapted first, so a subsequent setLayoutParams, for example with
		// these same now-adapted params, will not scale them again.
		layoutAdapted = 1;
		AutoFitHelper.adaptLayout(this, params);
		super.setLayoutParams(params);
	}

	public void setEnabledAutoFit(boolean enable) {

		autoFit = enable;
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {

		// Only 0 triggers adaptation. setAutoLayoutParams sets the counter to 1, which also
		// disables this path.
		if (layoutAdapted == 0) {

			AutoFitHelper.adaptLayout(this, params);
			super.setLayoutParams(params);
			layoutAdapted++;
		} else {
			super.setLayoutParams(params);
		}
	}

	@Override
	public void setMinimumHeight(int minHeight) {

		super.setMinimumHeight(AutoFitHelper.adaptVertical(this, minHeight));
	}

	@Override
	public void setMinimumWidth(int minWidth) {

		super.setMinimumWidth(AutoFitHelper.adaptHorizontal(this, minWidth));
	}

	/**
	 * @see android.view.View#setPadding(int, int, int, int)
	 */
	@Override
	public void setPadding(int left, int top, int right, int bottom) {

		if (paddingAdapted == 0) {

			super.setPadding(AutoFitHelper.adaptHorizontal(this, left),
					AutoFitHelper.adaptVertical(this, top),
					AutoFitHelper.adaptHorizontal(this, right),
					AutoFitHelper.adaptVertical(this, bottom));
			paddingAdapted++;
		} else {

			super.setPadding(left, top, right, bottom);
		}
	}

}

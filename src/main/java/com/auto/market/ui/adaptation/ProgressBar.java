/*
 * Wraps ProgressBar so minimum sizes, padding and layout params pass through AutoFitHelper.
 * Minimum width and height are adapted on each call. Padding and layout params are adapted only on
 * the first call, counted by paddingAdapted and layoutAdapted, so values read back from the view
 * are not adapted twice. The attribute constructors read the autoFit flag from XML; here it is
 * only exposed, not tested.
 */
package com.auto.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.auto.market.ui.autofit.AutoFitHelper;
import com.auto.market.ui.autofit.AutoFittable;

public class ProgressBar extends android.widget.ProgressBar implements
		AutoFittable {

	public boolean autoFit = true;
	// 这个标识用来进行(padding、layoutParams)单次缩放
	public int paddingAdapted = 0, layoutAdapted = 0;

	public ProgressBar(Context context) {
		super(context);
	}

	public ProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.progressBarStyle);
	}

	public ProgressBar(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		//是否自动适应
		autoFit = AutoFitHelper.readAutoFit(context, attrs);
	}

	@Override
	public boolean getEnabledAutoFit() {
		return autoFit;
	}

	public void setEnabledAutoFit(boolean enable) {
		autoFit = enable;

	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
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
		// Adapted on every call, so passing in getMinimumHeight() would scale the value again.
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
			// Left and right use the horizontal adaptation, top and bottom the vertical one.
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

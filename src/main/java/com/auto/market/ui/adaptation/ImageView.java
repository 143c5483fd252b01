/*
 * Wraps ImageView so minimum sizes, padding and layout params pass through AutoFitHelper. Padding
 * and layout params are adapted once, and only while autoFit is on. Minimum width and height are
 * adapted on every call regardless of the flag. The attribute constructor reads the flag and then
 * pushes the XML padding through setPadding.
 */
package com.auto.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.auto.market.ui.autofit.AutoFitHelper;
import com.auto.market.ui.autofit.AutoFittable;

public class ImageView extends android.widget.ImageView implements
		AutoFittable {

	public boolean autoFit = true;
	// 这个标识用来进行(padding、layoutParams)单次缩放
	public int paddingAdapted = 0, layoutAdapted = 0;

	public ImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 是否自动适应
		autoFit = AutoFitHelper.readAutoFit(context, attrs);
		// Runs after readAutoFit, so XML padding is scaled only with autoFit on.
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
	}

	public ImageView(Context context) {
		super(context);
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

		// With autoFit off the counter stays 0, so the first LayoutParams set after turning the
		// flag back on are still adapted.
		if (layoutAdapted == 0 && autoFit) {

			AutoFitHelper.adaptLayout(this, params);
			super.setLayoutParams(params);
			layoutAdapted++;
		} else {
			super.setLayoutParams(params);
		}
	}

	@Override
	public void setMinimumHeight(int minHeight) {

			// Unlike padding and layout params, this path does not check autoFit, and it adapts on
			// every call.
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

		if (paddingAdapted == 0 && autoFit) {
			super.setPadding(AutoFitHelper.adaptHorizontal(this, left), AutoFitHelper.adaptVertical(this, top), AutoFitHelper.adaptHorizontal(this, right), AutoFitHelper.adaptVertical(this, bottom));

			paddingAdapted++;
		} else {

			super.setPadding(left, top, right, bottom);
		}
	}


}

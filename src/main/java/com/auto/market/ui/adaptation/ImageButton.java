/*
 * Wraps ImageButton so minimum sizes, padding and layout params pass through AutoFitHelper, and
 * pins the scale type. Minimum sizes adapt on every call; padding and layout params adapt only on
 * the first call, tracked by the two counters. The autoFit flag is read from XML and exposed, but
 * not tested here.
 */
package com.auto.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.auto.market.ui.autofit.AutoFitHelper;
import com.auto.market.ui.autofit.AutoFittable;

public class ImageButton extends android.widget.ImageButton implements AutoFittable {

	public boolean autoFit = true;
	// 这个标识用来进行(padding、layoutParams)单次缩放
	public int paddingAdapted = 0, layoutAdapted = 0;

	public ImageButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.imageButtonStyle);

	}

	public ImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//是否自动适应
		autoFit = AutoFitHelper.readAutoFit(context, attrs);
	}

	public ImageButton(Context context) {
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

	@Override
	public void setPadding(int left, int top, int right, int bottom) {

		// The first call adapts all four sides. Later calls, such as ones passing values read back
		// from the getPadding methods, are applied unchanged.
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

	@Override
	public void setScaleType(ScaleType s) {
		// The requested type is ignored and FIT_XY is applied every time, so the image is
		// stretched to fill the view whatever callers ask for.
		super.setScaleType(ScaleType.FIT_XY);
	}
}

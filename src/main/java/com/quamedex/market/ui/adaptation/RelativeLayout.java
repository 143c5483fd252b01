/*
 * A RelativeLayout subclass that scales its layout params, padding and minimum sizes through
 * AutoFitHelper while its autoFit flag is on. Through the normal setters, params and padding are
 * scaled at most once, and counters record that it happened. setAutoLayoutParams bypasses both the
 * flag and the counter.
 */
package com.quamedex.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 根据View宽高压缩百分比
 */
public class RelativeLayout extends android.widget.RelativeLayout implements AutoFitView {
	private boolean autoFitEnabled = true;

	private int paddingAdjusted = 0;
	
	private int layoutParamsAdjusted = 0;

	public RelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAutoFit(context, attrs);
	}

	public RelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Reads no attributes, so the flag stays true.
	 */
	public RelativeLayout(Context context) {
		super(context);
	}
	
	private void initAutoFit(Context context, AttributeSet attrs) {
		autoFitEnabled = AutoFitHelper.readAttributes(context, attrs);
	}

	@Override
	public boolean getEnabledAutoFit() {
		return autoFitEnabled;
	}
	
	/**
	 * Always scales, even with autoFit disabled. It sets the counter to 1 first, so any later
	 * setLayoutParams call passes through unscaled.
	 */
	public void setAutoLayoutParams(ViewGroup.LayoutParams layoutParams){
		layoutParamsAdjusted = 1;
		AutoFitHelper.scaleLayoutParams(this, layoutParams);
		super.setLayoutParams(layoutParams);
	}

	public void setEnabledAutoFit(boolean enabledAutoFit) {
		autoFitEnabled = enabledAutoFit;
		
	}

	@Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
		// When the flag is off the counter stays 0, so if autoFit is enabled later, the next call
		// still gets its one scaling.
		if (autoFitEnabled && (layoutParamsAdjusted == 0)) {
			AutoFitHelper.scaleLayoutParams(this, layoutParams);
			super.setLayoutParams(layoutParams);
			layoutParamsAdjusted++;
		} else {
			super.setLayoutParams(layoutParams);
		}
    }
	
	@Override
	public void setMinimumHeight(int minHeight) {
		super.setMinimumHeight(autoFitEnabled ? AutoFitHelper.scaleHeight(this, minHeight) 
				: minHeight);
	}

	@Override
	public void setMinimumWidth(int minWidth) {
		super.setMinimumWidth(autoFitEnabled ? AutoFitHelper.scaleWidth(this, minWidth)
				: minWidth);
	}
	
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		if (autoFitEnabled && (paddingAdjusted == 0)) {
			super.setPadding(AutoFitHelper.scaleWidth(this, left),
					AutoFitHelper.scaleHeight(this, top),
					AutoFitHelper.scaleWidth(this, right),
					AutoFitHelper.scaleHeight(this, bottom));
			paddingAdjusted++;
		} else {
			super.setPadding(left, top, right, bottom);
		}
	}
}

/*
 * A RecyclerView subclass that runs sizes through AutoFitHelper before handing them to the
 * platform view. Layout params and padding are scaled only the first time they are set, which two
 * counters record, while minimum width and height are scaled on every call. The inflating
 * constructors read the autoFit flag from XML attributes, and getEnabledAutoFit exposes it.
 */
package com.quamedex.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RecyclerView extends android.support.v7.widget.RecyclerView implements AutoFitView {
	/**
	 * Whether or not this view should scale its layout params.
	 */
	private boolean autoFitEnabled = true;
	
	/**
	 * Used to prevent double scaling of padding. Only one call will change this value.
	 */
	private int paddingAdjusted = 0;
	
	/**
	 * Used to prevent double scaling of layout params. Only one call will change this value.
	 */
	private int layoutParamsAdjusted = 0;
	
	/**
	 * Reads no attributes, so autoFitEnabled keeps its default of true.
	 */
	public RecyclerView(Context context) {
		super(context);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAutoFit(context, attrs);
	}
	
	private void initAutoFit(Context context, AttributeSet attrs) {
		autoFitEnabled = AutoFitHelper.readAttributes(context, attrs);
	}
	
	@Override
	public boolean getEnabledAutoFit() {
		return autoFitEnabled;
	}

	public void setEnabledAutoFit(boolean enbledAutoFit) {
		autoFitEnabled = enbledAutoFit;
	}
	
	@Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
		// Only the first call scales. Later calls pass straight through, such as re-setting params
		// taken from getLayoutParams, so the values are not scaled twice. The same object is
		// handed to super after the helper has run.
		if (layoutParamsAdjusted == 0) {
			AutoFitHelper.scaleLayoutParams(this, layoutParams);
			super.setLayoutParams(layoutParams);
			layoutParamsAdjusted++;
		} else {
			super.setLayoutParams(layoutParams);
		}
    }
	
	@Override
	public void setMinimumHeight(int minHeight) {
		super.setMinimumHeight(AutoFitHelper.scaleHeight(this, minHeight));
	}

	@Override
	public void setMinimumWidth(int minWidth) {
		super.setMinimumWidth(AutoFitHelper.scaleWidth(this, minWidth));
	}
	
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		if (paddingAdjusted == 0) {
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

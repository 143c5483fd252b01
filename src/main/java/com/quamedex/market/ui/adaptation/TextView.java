/*
 * A TextView subclass that scales its text size, padding, layout params, line spacing, minimum and
 * maximum sizes and drawable padding through AutoFitHelper. It also passes text and configuration
 * changes through a LanguageHelper. Every constructor ends in the three-argument one, so
 * initAutoFit always runs and re-applies the inflated text size and padding through the scaling
 * overrides.
 */
package com.quamedex.market.ui.adaptation;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

/**
 * 同比压缩TextView的字体大小，以及四边的距离
 */
public class TextView extends android.widget.TextView implements AutoFitView {
	private boolean autoFitEnabled = true;

	private int paddingAdjusted = 0;
	
	private int layoutParamsAdjusted = 0;
	
	private LanguageHelper languageHelper;

	public TextView(Context context) {
		this(context, null);
	}
	
	public TextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public TextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initAutoFit(context, attrs);
	}
	
	/**
	 * The current pixel size goes through the one-argument override, which scales it and applies
	 * it in pixels.
	 */
	private void initAutoFit(Context context, AttributeSet attrs) {
		// Directly set the text size so that we can adjust it.
		setTextSize(getTextSize());
		autoFitEnabled = AutoFitHelper.readAttributes(context, attrs);
		// Re-applying the inflated padding sends it through the override once. That scales it and
		// sets paddingAdjusted, so later calls pass through unscaled.
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
		languageHelper = new LanguageHelper();
	}
	/**
	 * setText can run inside the superclass constructor, before initAutoFit assigns the field, so
	 * the helper is created on demand.
	 */
	private LanguageHelper getLanguageHelper() {
		if (languageHelper==null) {
			languageHelper = new LanguageHelper();
		}
		return languageHelper;
	}

	@Override
	public boolean getEnabledAutoFit() {
		return autoFitEnabled;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		getLanguageHelper().adjustConfiguration(this, newConfig);
	}
	
	@Override
	public void setCompoundDrawablePadding(int pad) {
		super.setCompoundDrawablePadding(AutoFitHelper.scaleSize(this, pad));
	}
	
	public void setEnabledAutoFit(boolean enabledAutoFit) {
		autoFitEnabled = enabledAutoFit;
	}
	
	@Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
		if (layoutParamsAdjusted == 0) {
			AutoFitHelper.scaleLayoutParams(this, layoutParams);
			super.setLayoutParams(layoutParams);
			layoutParamsAdjusted++;
		} else {
			super.setLayoutParams(layoutParams);
		}
    }
	
	@Override
	public void setLineSpacing(float add, float mult) {
		// The extra spacing is truncated to an int before scaling, so 4.5 is scaled as 4. The
		// multiplier is used as given.
		super.setLineSpacing(AutoFitHelper.scaleDimension(getContext(), (int) add), mult);
	}

	@Override
	public void setMaxWidth(int maxPixels) {
		// The values -1 and Integer.MAX_VALUE skip scaling and reach the superclass unchanged.
		super.setMaxWidth(maxPixels == (-1) || maxPixels == Integer.MAX_VALUE
				? maxPixels : AutoFitHelper.scaleWidth(getContext(), maxPixels, true));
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

	@Override
	 public void setText(CharSequence text, BufferType type) {
        super.setText(getLanguageHelper().translate(text), type);
    }

	@Override
	public void setTextSize(float size) {
		// Unlike the platform default, the value is taken as pixels. It is truncated to an int,
		// scaled, and applied with COMPLEX_UNIT_PX, so 15.7 is scaled as 15.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoFitHelper.scaleSize(this, (int) size));
	}
	
	/**
	 * The value is applied in the given unit and is not scaled.
	 */
	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
	}
	
	
}

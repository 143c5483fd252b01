/*
 * Extends the platform radio button so that minimum sizes pass through AutoFitHelper on every
 * call, and padding and layout params on their first call only. Both text-size setters end in
 * pixels and scale every time. setTextSize(float) treats its value as pixels, while the
 * two-argument form converts from its unit first, pixels included. Text passes through a
 * LanguageHelper when set and is handed back to it on configuration changes. The inflated text
 * size is re-applied once during construction from XML.
 */
package com.quamedex.market.ui.adaptation;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

public class RadioButton extends android.widget.RadioButton implements AutoFitView {
    private boolean autoFitEnabled = true;
    private LanguageHelper languageHelper;
    // only the first padding / layout params passed in get scaled
    private int paddingApplied = 0;
    /**
     * Each counter only ever holds 0 or 1. Its initializer resets it after the superclass
     * constructor returns.
     */
    private int layoutParamsApplied = 0;

    private void readAttributes(Context context, AttributeSet paramAttributeSet) {
        // getTextSize returns pixels, which setTextSize(float) scales once. This runs before the
        // flag is read.
        this.setTextSize(this.getTextSize());
        this.autoFitEnabled = AutoFitHelper.isAutoFitEnabled(context, paramAttributeSet);
    }

    /**
     * Lazy, because setText can run from the superclass constructor before this class's fields
     * exist.
     */
    private LanguageHelper getLanguageHelper() {
        if (this.languageHelper == null) {
            this.languageHelper = new LanguageHelper();
        }

        return this.languageHelper;
    }

    @Override
    public boolean getEnabledAutoFit() {
        return this.autoFitEnabled;
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.getLanguageHelper().refreshText(this, configuration);
    }


    public void setEnabledAutoFit(boolean paramBoolean) {
        this.autoFitEnabled = paramBoolean;
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams paramLayoutParams) {
        // On the first call the params object is adapted in place and installed. Any later call
        // installs its params unchanged.
        if (layoutParamsApplied == 0) {
            AutoFitHelper.scaleLayoutParams(this, paramLayoutParams);
            super.setLayoutParams(paramLayoutParams);
            layoutParamsApplied++;
        } else {
            super.setLayoutParams(paramLayoutParams);
        }
    }

    @Override
    public void setMinimumHeight(int paramInt) {
        super.setMinimumHeight(AutoFitHelper.scaleHeight(this, paramInt));
    }

    @Override
    public void setMinimumWidth(int paramInt) {
        super.setMinimumWidth(AutoFitHelper.scaleWidth(this, paramInt));
    }

    @Override
    public void setPadding(int l, int t, int r, int b) {
        if (paddingApplied == 0) {
            // Horizontal edges use scaleWidth and vertical edges use scaleHeight.
            super.setPadding(AutoFitHelper.scaleWidth(this, l), AutoFitHelper.scaleHeight(this, t), AutoFitHelper.scaleWidth(this, r), AutoFitHelper.scaleHeight(this, b));
            paddingApplied++;
        } else {
            super.setPadding(l, t, r, b);
        }
    }

    @Override
    public void setText(CharSequence paramCharSequence, android.widget.TextView.BufferType paramBufferType) {
        super.setText(this.getLanguageHelper().translate(paramCharSequence), paramBufferType);
    }

    @Override
    public void setTextSize(float paramFloat) {
        // Calls super directly with unit 0 (pixels), not the two-argument override, so the value
        // is scaled once. It is truncated first: for example, 18.5f becomes 18.
        super.setTextSize(0, (float) AutoFitHelper.scaleSize(this, (int) paramFloat));
    }

    @Override
    public void setTextSize(int paramInt, float paramFloat) {
        // The value is converted from its unit to pixels, then scaled.
        float px = TypedValue.applyDimension(paramInt, paramFloat, this.getResources().getDisplayMetrics());
        // Example: 16 dp at a density of 1.5 gives 24 pixels before scaling. A value given in
        // pixels passes through applyDimension unchanged and is still scaled.
        super.setTextSize(0, (float) AutoFitHelper.scaleSize(this, (int) px));
    }


    public RadioButton(Context paramContext) {
        super(paramContext);
    }

    public RadioButton(Context paramContext, AttributeSet paramAttributeSet) {
        // Defaults to the platform radio button style. The one-argument constructor skips
        // readAttributes.
        this(paramContext, paramAttributeSet, android.R.attr.radioButtonStyle);
    }

    public RadioButton(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.readAttributes(paramContext, paramAttributeSet);
    }
}

/*
 * Extends the platform check box with the same size adaptation as the other widgets here: padding
 * and layout params go through AutoFitHelper on their first call only. Minimum width, minimum
 * height and compound drawable padding are adapted on every call. Text sizes always end up in
 * pixels: a value already in pixels is applied unchanged, and a value in another unit is converted
 * with the display metrics and then scaled. Text passes through a LanguageHelper when set and is
 * handed back to it on configuration changes. Neither attribute-taking constructor chains to the
 * other, so each calls readAttributes itself.
 */
package com.quamedex.market.ui.adaptation;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

public class CheckBox extends android.widget.CheckBox implements AutoFitView {
    private boolean autoFitEnabled = true;
    private LanguageHelper languageHelper;
    // only the first padding / layout params passed in get scaled
    private int paddingApplied = 0;
    /**
     * Like paddingApplied, this only ever holds 0 or 1. Its initializer runs after the superclass
     * constructor returns, which discards any count made during it.
     */
    private int layoutParamsApplied = 0;
    /**
     * The pixel size from getTextSize goes through setTextSize(float), which scales it. It then
     * re-enters the two-argument override with unit 0, where it is applied as is, so it is scaled
     * exactly once. This happens before the flag is read.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        this.setTextSize(this.getTextSize());
        this.autoFitEnabled = AutoFitHelper.isAutoFitEnabled(context, attributeSet);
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

    @Override
    public void setCompoundDrawablePadding(int padding) {
        super.setCompoundDrawablePadding(AutoFitHelper.scaleSize(this, padding));
    }

    public void setEnabledAutoFit(boolean autoFitEnabled) {
        this.autoFitEnabled = autoFitEnabled;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams paramLayoutParams) {
        // On the first call the params object is adapted in place and installed. Any later call,
        // even with the same object, installs it unchanged.
        if(layoutParamsApplied==0){
            AutoFitHelper.scaleLayoutParams(this, paramLayoutParams);
            super.setLayoutParams(paramLayoutParams);
            layoutParamsApplied++;
        }else{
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
        if(paddingApplied ==0) {
            super.setPadding(AutoFitHelper.scaleWidth(this, l), AutoFitHelper.scaleHeight(this, t), AutoFitHelper.scaleWidth(this, r), AutoFitHelper.scaleHeight(this, b));
            paddingApplied++;
        }else{
            super.setPadding(l, t, r, b);
        }
    }

    @Override
    public void setText(CharSequence paramCharSequence, android.widget.TextView.BufferType paramBufferType) {
        super.setText(this.getLanguageHelper().translate(paramCharSequence), paramBufferType);
    }

    @Override
    public void setTextSize(float paramFloat) {
        // The argument is taken as pixels and truncated before scaling: for example, 15.6f becomes
        // 15. The result re-enters setTextSize(int, float) with unit 0, the pixel unit, so it is
        // not scaled a second time there.
        this.setTextSize(0, (float) AutoFitHelper.scaleSize(this, (int) paramFloat));
    }

    @Override
    public void setTextSize(int paramInt, float paramFloat) {
        // Pixel values are used as given; other units are converted to pixels and scaled.
        if (paramInt == TypedValue.COMPLEX_UNIT_PX) {
            super.setTextSize(0, (float) paramFloat);
        } else {
            // Example: 12 sp with a scaledDensity of 2 gives 24.0 pixels, which is truncated to 24
            // and passed to scaleSize.
            float px = TypedValue.applyDimension(paramInt, paramFloat, this.getResources().getDisplayMetrics());
            super.setTextSize(0, (float) AutoFitHelper.scaleSize(this, (int) px));
        }
    }

    /**
     * Built in code without attributes, so readAttributes does not run, the flag keeps its initial
     * true, and the text size is not re-applied.
     */
    public CheckBox(Context paramContext) {
        super(paramContext);
    }

    public CheckBox(Context paramContext, AttributeSet attributeSet) {
        super(paramContext, attributeSet);
        this.readAttributes(paramContext, attributeSet);
    }

    public CheckBox(Context paramContext, AttributeSet attributeSet, int paramInt) {
        super(paramContext, attributeSet, paramInt);
        this.readAttributes(paramContext, attributeSet);
    }
}

/*
 * Extends the platform button so that sizes given to it pass through AutoFitHelper before the
 * superclass applies them, and its text passes through a LanguageHelper. Padding and layout params
 * are adapted only on their first call, which two per-instance counters track. Minimum sizes and
 * compound drawable padding are adapted on every call. The attribute-taking constructors read the
 * auto-fit flag and re-apply the inflated text size once, so that size goes through the same path
 * as later calls. Text is translated whenever it is set and handed back to the helper when the
 * configuration changes.
 */
package com.quamedex.market.ui.adaptation;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class Button extends android.widget.Button implements AutoFitView {
    private boolean autoFitEnabled = true;
    private LanguageHelper languageHelper;
    // only the first padding / layout params passed in get scaled
    private int paddingApplied = 0;
    /**
     * Like paddingApplied, this only ever holds 0 or 1, because it is incremented only on the
     * branch that tests for 0. Both initializers run after the superclass constructor returns, so
     * calls made from inside that constructor are not counted.
     */
    private int layoutParamsApplied = 0;

    /**
     * getTextSize returns pixels, and setTextSize(float) scales them and re-applies them in
     * pixels, so the size from XML or the style is adapted once. This runs before the flag is
     * read, and setTextSize(float) scales without consulting the flag.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        this.setTextSize(this.getTextSize());
        this.autoFitEnabled = AutoFitHelper.isAutoFitEnabled(context, attributeSet);
    }

    /**
     * Created on first use rather than by an initializer, because setText can be reached from the
     * superclass constructor before this class's fields are set up.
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
        // The call comes after super, so the view has already taken the new configuration when the
        // helper runs.
        this.getLanguageHelper().refreshText(this, configuration);
    }

    @Override
    public void setCompoundDrawablePadding(int paramInt) {
        super.setCompoundDrawablePadding(AutoFitHelper.scaleSize(this, paramInt));
    }

    public void setEnabledAutoFit(boolean paramBoolean) {
        this.autoFitEnabled = paramBoolean;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams paramLayoutParams) {
        // On the first call only, AutoFitHelper adapts the params object in place (its return
        // value is not used) and then installs it. Later calls pass through unchanged, including
        // re-sets of the same object, so values are not scaled twice.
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
        super.setMinimumWidth(AutoFitHelper.scaleSize(this, paramInt));
    }

    @Override
    public void setPadding(int l, int t, int r, int b) {
        // Left and right go through scaleWidth, and top and bottom through scaleHeight. From the
        // second call on, values are applied exactly as given.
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
        // The argument is treated as pixels, not the platform's default sp, and truncated before
        // scaling: for example, 14.9f becomes 14. The scaled int is applied with unit 0
        // (TypedValue.COMPLEX_UNIT_PX) through the two-argument override below.
        this.setTextSize(0, (float) AutoFitHelper.scaleSize(this, (int) paramFloat));
    }

    @Override
    public void setTextSize(int paramInt, float paramFloat) {
        // The value is applied in the given unit and is not scaled.
        super.setTextSize(paramInt, (float) paramFloat);
    }

    public Button(Context paramContext) {
        super(paramContext);
    }

    public Button(Context paramContext, AttributeSet attributeSet) {
        // Uses the platform button style as the default, and this is the path layout inflation
        // takes. The one-argument constructor skips readAttributes, so the flag stays true and the
        // text size is not re-applied.
        this(paramContext, attributeSet, android.R.attr.buttonStyle);
    }

    public Button(Context context, AttributeSet attributeSet, int paramInt) {
        super(context, attributeSet, paramInt);
        this.readAttributes(context, attributeSet);
    }
}

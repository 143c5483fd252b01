/*
 * Extends the platform edit text so that sizes are adapted through AutoFitHelper only while the
 * auto-fit flag is on. Padding and layout params are adapted on their first call, and minimum
 * sizes, compound drawable padding and text size on every call. Every text-size path ends in
 * pixels, with values in other units converted by the display metrics first. Each constructor
 * chains to the three-argument one, which reads the flag, re-applies the inflated text size and
 * padding through these overrides, and localizes the hint. Text passes through a LanguageHelper
 * when set, and text and hint are refreshed when the configuration changes.
 */
package com.quamedex.market.ui.adaptation;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.quamedex.market.MarketApp;

public class EditText extends android.widget.EditText implements AutoFitView {
    private boolean autoFitEnabled = true;
    private LanguageHelper languageHelper;
    // only the first padding / layout params passed in get scaled
    private int paddingApplied = 0;
    /**
     * Both counters stay 0 while auto-fit is off, so the first call made after turning it on is
     * the one that gets scaled.
     */
    private int layoutParamsApplied = 0;

    private void readAttributes(Context context, AttributeSet paramAttributeSet) {
        // The flag is read first, so the XML text size is scaled only with auto-fit on.
        this.autoFitEnabled = AutoFitHelper.isAutoFitEnabled(context, paramAttributeSet);
        this.setTextSize(this.getTextSize());
        // Re-sets the inflated padding through the override. When the flag is on, this scales it
        // and uses up the one-time padding scaling, so any later setPadding call applies its
        // values unchanged.
        this.setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom());
    }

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
        // Runs after refreshText. updateHint takes its configuration from MarketApp.instance, not
        // from the configuration passed in here.
        this.updateHint();
    }

    @Override
    public void setCompoundDrawablePadding(int padding) {
        if (this.autoFitEnabled) {
            padding = AutoFitHelper.scaleSize(this, padding);
        }

        super.setCompoundDrawablePadding(padding);
    }

    public void setEnabledAutoFit(boolean enabledAutoFit) {
        this.autoFitEnabled = enabledAutoFit;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Both conditions are needed. With auto-fit off, the params are installed unchanged and
        // the counter stays 0.
        if (this.autoFitEnabled && layoutParamsApplied == 0) {
            AutoFitHelper.scaleLayoutParams(this, layoutParams);
            super.setLayoutParams(layoutParams);
            layoutParamsApplied++;
        } else {
            super.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setMinimumHeight(int minimumHeight) {
        if (this.autoFitEnabled) {
            minimumHeight = AutoFitHelper.scaleHeight(this, minimumHeight);
        }

        super.setMinimumHeight(minimumHeight);
    }

    @Override
    public void setMinimumWidth(int minimumWidth) {
        if (this.autoFitEnabled) {
            minimumWidth = AutoFitHelper.scaleWidth(this, minimumWidth);
        }

        super.setMinimumWidth(minimumWidth);
    }

    @Override
    public void setPadding(int l, int t, int r, int b) {
        if (this.autoFitEnabled && paddingApplied == 0) {
            super.setPadding(AutoFitHelper.scaleWidth(this, l), AutoFitHelper.scaleHeight(this, t), AutoFitHelper.scaleWidth(this, r), AutoFitHelper.scaleHeight(this, b));
            paddingApplied++;
        } else {
            super.setPadding(l, t, r, b);
        }
    }

    @Override
    public void setText(CharSequence text, android.widget.TextView.BufferType type) {
        super.setText(this.getLanguageHelper().translate(text), type);
    }

    @Override
    public void setTextSize(float textSize) {
        if (this.autoFitEnabled) {
            // The value is truncated before scaling, so 20.8f becomes 20. With auto-fit off the
            // fractional value is kept. Either way it is applied in pixels (unit 0).
            textSize = (float) AutoFitHelper.scaleSize(this, (int) textSize);
        }

        super.setTextSize(0, textSize);
    }

    /**
     * Pixel input is scaled as well: applyDimension returns a pixel value unchanged, so 30 px
     * arrives at setTextSize(float) as 30.0 and is then scaled.
     */
    @Override
    public void setTextSize(int size, float textSize) {
        // Converts the value from its unit to pixels, then scales it as setTextSize(float) does.
        this.setTextSize(TypedValue.applyDimension(size, textSize, this.getResources().getDisplayMetrics()));
    }

    public EditText(Context context) {
        // Chains with null attributes, so readAttributes and updateHint still run for views built
        // in code.
        this(context, null);
    }

    public EditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.editTextStyle);
    }

    public EditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.readAttributes(context, attributeSet);
        this.updateHint();
    }

    /**
     * A null hint is left alone. Otherwise the hint is replaced by LanguageHelper.localize of the
     * current hint under the application's configuration. Each later call works on the hint that
     * was already replaced.
     */
    private void updateHint() {
        if (this.getHint() != null) {
            this.setHint(LanguageHelper.localize(MarketApp.instance.getResources().getConfiguration(), this.getHint()));
        }
    }
}

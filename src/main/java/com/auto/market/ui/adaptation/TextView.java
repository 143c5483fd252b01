/*
 * Wraps the platform TextView so that text size, padding, line spacing, width limits and layout
 * params pass through AutoFitHelper, and text goes through a LanguageHelper before display.
 * Construction re-applies the text size and padding the base class already resolved, so values
 * from XML or a style are adapted once. Text size always reaches the base class as pixels, padding
 * and layout params are adapted only on their first call, and configuration changes are passed to
 * LanguageHelper.updateLanguage.
 */
package com.auto.market.ui.adaptation;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import core.base.app.ui.autofit.AutoFitHelper;
import core.base.app.ui.autofit.AutoFittable;
import core.base.app.ui.autofit.LanguageHelper;

public class TextView extends android.widget.TextView implements AutoFittable {
    public boolean enabledAutoFit = true;
    // Padding and layout params are only scaled on their first assignment
    public int paddingAdjusted = 0;
    public int layoutParamsAdjusted = 0;
    public LanguageHelper languageHelper;

    public TextView(Context context) {
        this(context, null);
    }

    public TextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getTextSize returns pixels, which setTextSize(float) truncates to int and adapts, e.g.
        // 14.7 becomes 14 before adaptWidth; this runs before readAutoFitAttribute, so
        // enabledAutoFit is still its initial true here.
        setTextSize(getTextSize());
        enabledAutoFit = AutoFitHelper.readAutoFitAttribute(context, attrs);
        // Field initializers run after super(), so paddingAdjusted is 0 here and this call adapts
        // the padding the base class resolved; later setPadding calls pass through unchanged.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        languageHelper = new LanguageHelper();
    }

    /**
     * Creates the helper on demand, so setText or onConfigurationChanged still get one if they run
     * while the field is null, such as before the constructor assigns it.
     */
    private LanguageHelper getLanguageHelper() {
        if (languageHelper == null) {
            languageHelper = new LanguageHelper();
        }
        return languageHelper;
    }

    @Override
    public boolean getEnabledAutoFit() {
        return enabledAutoFit;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getLanguageHelper().updateLanguage(this, newConfig);
    }

    @Override
    public void setCompoundDrawablePadding(int pad) {
        super.setCompoundDrawablePadding(AutoFitHelper.adaptWidth(this, pad));
    }

    public void setEnabledAutoFit(boolean enabledAutoFit) {
        this.enabledAutoFit = enabledAutoFit;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (layoutParamsAdjusted == 0) {
            AutoFitHelper.adaptLayoutParams(this, params);
            super.setLayoutParams(params);
            layoutParamsAdjusted += 1;
        } else {
            super.setLayoutParams(params);
        }
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Only the extra spacing is adapted, after truncation to int (2.5 becomes 2); the
        // multiplier passes unchanged, and the context overload of adaptHeight is used rather than
        // the view one.
        super.setLineSpacing(AutoFitHelper.adaptHeight(getContext(), (int) add), mult);
    }

    @Override
    public void setMaxWidth(int maxPixels) {
        // -1 and Integer.MAX_VALUE are handed to the base class as they are; any other width goes
        // through the context overload of adaptWidth.
        if (maxPixels != -1 && maxPixels != Integer.MAX_VALUE) {
            maxPixels = AutoFitHelper.adaptWidth(this.getContext(), maxPixels, true);
        }
        super.setMaxWidth(maxPixels);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(AutoFitHelper.adaptHeight(this, minHeight));
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        super.setMinimumWidth(AutoFitHelper.adaptWidth(this, minWidth));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (paddingAdjusted == 0) {
            super.setPadding(
                    AutoFitHelper.adaptWidth(this, left),
                    AutoFitHelper.adaptHeight(this, top),
                    AutoFitHelper.adaptWidth(this, right),
                    AutoFitHelper.adaptHeight(this, bottom)
            );
            paddingAdjusted += 1;
        } else {
            super.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void setText(CharSequence text, android.widget.TextView.BufferType type) {
        super.setText(getLanguageHelper().translate(text), type);
    }

    @Override
    public void setTextSize(float size) {
        // Goes through this.setTextSize(int, float), which forces pixels; e.g. a size of 20
        // becomes adaptWidth(this, 20) pixels, and a fractional size loses its fraction first.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoFitHelper.adaptWidth(this, (int) size));
    }

    // The size is always treated as pixels, whatever unit is passed
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}

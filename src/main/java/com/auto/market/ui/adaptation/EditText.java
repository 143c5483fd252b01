/*
 * Wraps the platform EditText so its sizes pass through AutoFitHelper and its text and hint pass
 * through LanguageHelper. Every adapting setter tests autoFit first and passes the raw value when
 * it is off. Padding and layout params are adapted at most once, tracked by the two counters. Text
 * size, minimum sizes and compound drawable padding are adapted on each call. All constructors
 * funnel into the three-argument one, which does the XML-driven adaptation and the hint
 * translation.
 */
package com.auto.market.ui.adaptation;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.auto.market.ui.autofit.AutoFitHelper;
import com.auto.market.ui.autofit.AutoFittable;
import com.auto.market.ui.autofit.LanguageHelper;

import com.auto.market.MarketApp;

public class EditText extends android.widget.EditText implements
        AutoFittable {

    public boolean autoFit = true;
    public LanguageHelper languageHelper;
    // 这个标识用来进行(padding、layoutParams)单次缩放
    public int paddingAdapted = 0, layoutAdapted = 0;

    private LanguageHelper getLanguageHelper() {
        if (languageHelper == null) languageHelper = new LanguageHelper();
        return languageHelper;
    }

    public EditText(Context context) {

        // Passes null attributes, so the three-argument path still runs its text-size, padding and
        // hint steps, with the flag taken from readAutoFit given null.
        this(context, null);
    }

    public EditText(Context context, AttributeSet attrs) {

        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 是否自动适应
        // The flag is read first, so the XML text size is scaled only with auto-fit on.
        autoFit = AutoFitHelper.readAutoFit(context, attrs);
        setTextSize(getTextSize());

        // Re-applies the padding read from XML so it goes through the once-only adaptation in
        // setPadding. When autoFit is on, paddingAdapted becomes 1 here and later padding calls
        // pass through unchanged.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());

        updateHint();
    }

    public final void updateHint() {
        // Translates the current hint using the application-wide configuration from
        // MarketApp.instance rather than this view's, and leaves a null hint alone.
        if (getHint() != null) setHint(LanguageHelper.translateWithConfiguration(MarketApp.instance.getResources().getConfiguration(), getHint()));
    }

    @Override
    public boolean getEnabledAutoFit() {
        return autoFit;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getLanguageHelper().applyLanguage(this, newConfig);
        // Runs after applyLanguage so the hint is retranslated along with the text.
        updateHint();
    }

    /**
     * @see android.view.View#setCompoundDrawablePadding(int)
     */
    @Override
    public void setCompoundDrawablePadding(int padding) {
        super.setCompoundDrawablePadding(autoFit ? AutoFitHelper.adaptHorizontal(this, padding)
                : padding);
    }


    public void setEnabledAutoFit(boolean enable) {
        autoFit = enable;
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

        // With autoFit off the counter stays 0, so the first LayoutParams set after re-enabling
        // the flag are still adapted.
        if (autoFit && layoutAdapted == 0) {
            AutoFitHelper.adaptLayout(this, params);
            super.setLayoutParams(params);
            layoutAdapted++;

        } else {
            super.setLayoutParams(params);
        }

    }

    @Override
    public void setMinimumHeight(int minHeight) {

        super.setMinimumHeight(autoFit ? AutoFitHelper.adaptVertical(this, minHeight) : minHeight);
    }

    @Override
    public void setMinimumWidth(int minWidth) {

        super.setMinimumWidth(autoFit ? AutoFitHelper.adaptHorizontal(this, minWidth) : minWidth);
    }

    /**
     * @see android.view.View#setPadding(int, int, int, int)
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (autoFit && paddingAdapted == 0) {

            super.setPadding(AutoFitHelper.adaptHorizontal(this, left), AutoFitHelper.adaptVertical(this, top), AutoFitHelper.adaptHorizontal(this, right), AutoFitHelper.adaptVertical(this, bottom));

            paddingAdapted++;
        } else {

            super.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void setText(final CharSequence source, final BufferType type) {
        super.setText(getLanguageHelper().translate(source), type);
    }

    @Override
    public void setTextSize(float size) {
        // Calls the superclass directly in pixels, bypassing the two-argument override. The size
        // is truncated to int only when adapted (14.6 becomes 14); otherwise it is kept as a
        // float.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                autoFit ? AutoFitHelper.adaptHorizontal(this, (int) size) : size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The value is applied in the given unit and is not scaled.
        super.setTextSize(unit, size);

    }

}

/*
 * Wraps RadioButton so its sizes pass through AutoFitHelper and its label through LanguageHelper.
 * Both text-size overloads adapt the value, convert it to pixels and call the superclass directly,
 * so no value is adapted twice. Minimum sizes adapt on every call; padding and layout params adapt
 * only on the first call. The autoFit flag is read from XML after the text size is adapted, and
 * these setters do not test it.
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

public class RadioButton extends android.widget.RadioButton implements
        AutoFittable {

    public LanguageHelper languageHelper;
    public boolean autoFit = true;
    // 这个标识用来进行(padding、layoutParams)单次缩放
    public int paddingAdapted = 0, layoutAdapted = 0;

    /**
     * Created on first use, so text translation and configuration changes never meet a null
     * helper.
     */
    private LanguageHelper getLanguageHelper() {
        if (languageHelper == null) languageHelper = new LanguageHelper();
        return languageHelper;
    }

    public RadioButton(Context context) {
        super(context);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public RadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 是否自动适应
        setTextSize(getTextSize());
        // Read after setTextSize(getTextSize()) above. That call re-applies the pixel size from
        // XML through the one-argument overload, so the XML size is adapted once.
        autoFit = AutoFitHelper.readAutoFit(context, attrs);
    }

    @Override
    public boolean getEnabledAutoFit() {
        return autoFit;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getLanguageHelper().applyLanguage(this, newConfig);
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
    public void setText(final CharSequence source, final BufferType type) {
        super.setText(getLanguageHelper().translate(source), type);
    }

    @Override
    public void setTextSize(float size) {
        // Calls the superclass directly rather than the two-argument override below, which would
        // adapt the value a second time.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoFitHelper
                .adaptHorizontal(this, (int) size));
    }

    /**
     * Example: unit SP with size 16, on a display where applyDimension gives 32.0, is cast to 32,
     * adapted, and then set as pixels. Fractional pixels are truncated.
     */
    @Override
    public void setTextSize(int unit, float size) {
        // Unlike Button and CheckBox, this path also scales; the value is converted from its unit
        // to pixels first.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoFitHelper.adaptHorizontal(this,
                (int) TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics())));

    }

}

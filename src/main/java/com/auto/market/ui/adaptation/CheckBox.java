/*
 * Wraps the platform CheckBox so that sizes set on it pass through AutoFitHelper and its label
 * passes through LanguageHelper. Text size, compound drawable padding and minimum width and height
 * are adapted on each call. Padding and layout params are adapted only on their first call,
 * counted in paddingAdapted and layoutAdapted. Only the attribute-taking constructors adapt the
 * XML text size and read the autoFit flag. The setters here never test that flag; it is only
 * exposed through getEnabledAutoFit and setEnabledAutoFit.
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

public class CheckBox extends android.widget.CheckBox implements AutoFittable {

    public boolean autoFit = true;
    public LanguageHelper languageHelper;
    // 这个标识用来进行(padding、layoutParams)单次缩放
    public int paddingAdapted = 0, layoutAdapted = 0;

    /**
     * Lazily created so setText and onConfigurationChanged always have a helper, even if nothing
     * assigned the public field.
     */
    private LanguageHelper getLanguageHelper() {
        if (languageHelper == null) languageHelper = new LanguageHelper();
        return languageHelper;
    }

    public CheckBox(Context context, AttributeSet attrs) {
        // Delegates with the platform checkbox style, then reads the flag again from the same
        // attributes the three-argument constructor already used.
        this(context, attrs, android.R.attr.checkboxStyle);
        // 是否自动适应
        autoFit = AutoFitHelper.readAutoFit(context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 是否自动适应
        setTextSize(getTextSize());
        // Read after the text size was adapted, so the first adaptation of the XML size does not
        // depend on this flag.
        autoFit = AutoFitHelper.readAutoFit(context, attrs);
    }

    public CheckBox(Context context) {
        super(context);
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

    /**
     * @see android.view.View#setCompoundDrawablePadding(int)
     */
    @Override
    public void setCompoundDrawablePadding(int padding) {
        super.setCompoundDrawablePadding(AutoFitHelper.adaptHorizontal(this, padding));
    }

    public void setEnabledAutoFit(boolean enable) {
        autoFit = enable;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Later LayoutParams may carry values already adapted, so they are applied as given and
        // not scaled twice.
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

        // Example: if the first call turns a left padding of 10 into 15, a later call passing
        // getPaddingLeft() sends 15 through unchanged instead of adapting it again.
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
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoFitHelper.adaptHorizontal(this, (int) size));
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The value is applied in the given unit and is not scaled.
        super.setTextSize(unit, size);
    }
}

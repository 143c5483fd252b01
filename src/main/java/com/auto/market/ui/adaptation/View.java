/*
 * Base view whose padding, minimum sizes and layout params go through AutoFitHelper while
 * enabledAutoFit is on, and reach the base class unchanged while it is off. Padding and layout
 * params are adapted only once, tracked by paddingAdjusted and autoLayoutApplied, while
 * setAutoLayoutParams runs the helper regardless of the flag or the counter.
 */
package com.auto.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import core.base.app.ui.autofit.AutoFitHelper;
import core.base.app.ui.autofit.AutoFittable;

public class View extends android.view.View implements AutoFittable {
    public boolean enabledAutoFit = true;
    // Padding and layout params are only scaled on their first assignment
    public int paddingAdjusted = 0;
    /**
     * Shared by setLayoutParams and setAutoLayoutParams; once either has adapted params it is
     * nonzero and plain setLayoutParams stops adapting.
     */
    public int autoLayoutApplied = 0;

    public View(Context context) {
        super(context);
    }

    public View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enabledAutoFit = AutoFitHelper.readAutoFitAttribute(context, attrs);
    }

    @Override
    public boolean getEnabledAutoFit() {
        return enabledAutoFit;
    }

    public void setAutoLayoutParams(ViewGroup.LayoutParams params) {
        // Set to 1 before adapting, so later setLayoutParams calls pass params through unchanged;
        // calling this method again still runs the helper each time.
        autoLayoutApplied = 1;
        AutoFitHelper.adaptLayoutParams(this, params);
        super.setLayoutParams(params);
    }

    public void setEnabledAutoFit(boolean enabledAutoFit) {
        this.enabledAutoFit = enabledAutoFit;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (enabledAutoFit && autoLayoutApplied == 0) {
            AutoFitHelper.adaptLayoutParams(this, params);
            super.setLayoutParams(params);
            autoLayoutApplied += 1;
        } else {
            super.setLayoutParams(params);
        }
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(enabledAutoFit ? AutoFitHelper.adaptHeight(this, minHeight) : minHeight);
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        super.setMinimumWidth(enabledAutoFit ? AutoFitHelper.adaptWidth(this, minWidth) : minWidth);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // With the flag off the counter does not advance, so turning auto-fit on later still
        // adapts the next padding call; e.g. setPadding(8, 8, 8, 8) while off passes 8, and the
        // first call after setEnabledAutoFit(true) runs the helper.
        if (enabledAutoFit && paddingAdjusted == 0) {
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
}

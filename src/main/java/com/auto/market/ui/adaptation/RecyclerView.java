/*
 * Wraps the androidx RecyclerView so that padding, minimum sizes and layout params pass through
 * AutoFitHelper before reaching the base class, and exposes an auto-fit flag through AutoFittable.
 * Minimum sizes are adapted on every call; padding and layout params only on the first call, after
 * which paddingAdjusted and layoutParamsAdjusted make later calls pass values as given. The flag
 * is set from the AttributeSet by the attribute-reading constructors and is not checked by any
 * setter here.
 */
package com.auto.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import core.base.app.ui.autofit.AutoFitHelper;
import core.base.app.ui.autofit.AutoFittable;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView implements AutoFittable {
    public boolean enabledAutoFit = true;
    // Padding and layout params are only scaled on their first assignment
    public int paddingAdjusted = 0;
    public int layoutParamsAdjusted = 0;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        // Passes 0 as defStyle, so no default style attribute from the theme is applied; the
        // AttributeSet is still read for the auto-fit flag.
        this(context, attrs, 0);
    }

    public RecyclerView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        enabledAutoFit = AutoFitHelper.readAutoFitAttribute(context, attrs);
    }

    @Override
    public boolean getEnabledAutoFit() {
        return enabledAutoFit;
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
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(AutoFitHelper.adaptHeight(this, minHeight));
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        super.setMinimumWidth(AutoFitHelper.adaptWidth(this, minWidth));
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // A value of 0 means no padding has been set since construction; e.g. setPadding(10, 4,
        // 10, 4) first goes through adaptWidth for 10 and adaptHeight for 4, and an identical
        // second call keeps 10 and 4 unchanged.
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
}

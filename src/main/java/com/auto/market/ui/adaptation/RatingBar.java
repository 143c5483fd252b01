/*
 * Wraps the platform RatingBar so that sizes set on it pass through AutoFitHelper before reaching
 * the base class, and reports an auto-fit flag through AutoFittable. Minimum width and height go
 * through the helper on every call, while padding and layout params go through it only on their
 * first call, tracked by two counters. The flag is read from the AttributeSet when a constructor
 * gets one; here it is only stored and returned, and the setters never consult it.
 */
package com.auto.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import core.base.app.ui.autofit.AutoFitHelper;
import core.base.app.ui.autofit.AutoFittable;

public class RatingBar extends android.widget.RatingBar implements AutoFittable {
    public boolean enabledAutoFit = true;
    // Padding and layout params are only scaled on their first assignment
    public int paddingAdjusted = 0;
    public int layoutParamsAdjusted = 0;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    /**
     * The two-argument constructor routes here with the platform rating bar style attribute; the
     * one-argument constructor skips readAutoFitAttribute, so enabledAutoFit keeps its initial
     * true.
     */
    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
            // Passing the same params object twice runs the helper once: the second call finds the
            // counter at 1 and hands the values straight to the base class.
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

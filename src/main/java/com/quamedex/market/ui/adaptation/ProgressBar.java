/*
 * Extends the platform progress bar so that minimum width and height pass through AutoFitHelper on
 * every call, while padding and layout params are adapted only on their first call, each tracked
 * by its own counter. The attribute-taking constructors chain to the one that reads the auto-fit
 * flag from XML, and the one-argument constructor keeps the default of true.
 */
package com.quamedex.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ProgressBar extends android.widget.ProgressBar implements AutoFitView {
    private boolean autoFitEnabled = true;
    // only the first padding / layout params passed in get scaled
    private int paddingApplied = 0;
    /**
     * Each counter only ever holds 0 or 1. Its initializer runs after the superclass constructor,
     * so counts made during that constructor are dropped.
     */
    private int layoutParamsApplied = 0;

    private void readAttributes(Context context, AttributeSet paramAttributeSet) {
        this.autoFitEnabled = AutoFitHelper.isAutoFitEnabled(context, paramAttributeSet);
    }


    @Override
    public boolean getEnabledAutoFit() {
        return this.autoFitEnabled;
    }


    public void setEnabledAutoFit(boolean paramBoolean) {
        this.autoFitEnabled = paramBoolean;
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams paramLayoutParams) {
        // On the first call the params object is adapted in place before being installed. Later
        // calls install their params unchanged.
        if (layoutParamsApplied == 0) {
            AutoFitHelper.scaleLayoutParams(this, paramLayoutParams);
            super.setLayoutParams(paramLayoutParams);
            layoutParamsApplied++;
        } else {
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
        // Left and right go through scaleWidth, and top and bottom through scaleHeight. From the
        // second call on, values are applied as given.
        if (paddingApplied == 0) {
            super.setPadding(AutoFitHelper.scaleWidth(this, l), AutoFitHelper.scaleHeight(this, t), AutoFitHelper.scaleWidth(this, r), AutoFitHelper.scaleHeight(this, b));
            paddingApplied++;
        } else {
            super.setPadding(l, t, r, b);
        }
    }


    public ProgressBar(Context paramContext) {
        super(paramContext);
    }

    public ProgressBar(Context paramContext, AttributeSet paramAttributeSet) {
        // Defaults to the platform progress bar style.
        this(paramContext, paramAttributeSet, android.R.attr.progressBarStyle);
    }

    public ProgressBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.readAttributes(paramContext, paramAttributeSet);
    }
}

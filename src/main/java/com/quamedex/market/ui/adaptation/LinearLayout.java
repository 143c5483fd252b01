/*
 * Extends the platform linear layout so that its minimum width and height pass through
 * AutoFitHelper on every call, and its padding and layout params on their first call.
 * setAutoLayoutParams lets a caller force scaling of a particular params object. It also marks the
 * layout-params scaling as used, so ordinary setLayoutParams calls afterwards pass through
 * unchanged. The attribute-taking constructors read the auto-fit flag.
 */
package com.quamedex.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class LinearLayout extends android.widget.LinearLayout implements AutoFitView {
    private boolean autoFitEnabled = true;
    // only the first padding / layout params passed in get scaled
    private int paddingApplied = 0;
    /**
     * Each counter only ever holds 0 or 1, and its initializer runs after the superclass
     * constructor returns.
     */
    private int layoutParamsApplied = 0;

    private void readAttributes(Context context, AttributeSet paramAttributeSet) {
        this.autoFitEnabled = AutoFitHelper.isAutoFitEnabled(context, paramAttributeSet);
    }

    @Override
    public boolean getEnabledAutoFit() {
        return this.autoFitEnabled;
    }

    /**
     * Scales on every call, whatever the counter, so calling it twice, or after a first
     * setLayoutParams, scales again. It installs the params through super, so the override below
     * never sees them.
     */
    public void setAutoLayoutParams(ViewGroup.LayoutParams paramLayoutParams) {
        layoutParamsApplied = 1;
        AutoFitHelper.scaleLayoutParams(this, paramLayoutParams);
        super.setLayoutParams(paramLayoutParams);
    }

    public void setEnabledAutoFit(boolean paramBoolean) {
        this.autoFitEnabled = paramBoolean;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams paramLayoutParams) {
        // On the first call the params object is adapted in place and installed. From then on,
        // params are installed unchanged.
        if(layoutParamsApplied==0) {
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
        super.setMinimumWidth(AutoFitHelper.scaleWidth(this, paramInt));
    }

    @Override
    public void setPadding(int l, int t, int r, int b) {
        if(paddingApplied ==0) {
            // Horizontal edges are scaled as widths and vertical edges as heights, on the first
            // call only.
            super.setPadding(AutoFitHelper.scaleWidth(this, l), AutoFitHelper.scaleHeight(this, t), AutoFitHelper.scaleWidth(this, r), AutoFitHelper.scaleHeight(this, b));
            paddingApplied++;
        }else{
            super.setPadding(l, t, r, b);
        }
    }


    public LinearLayout(Context paramContext) {
        super(paramContext);
    }

    public LinearLayout(Context paramContext, AttributeSet paramAttributeSet) {
        // A default style attribute of 0 means no theme default style is looked up. The
        // one-argument constructor skips readAttributes.
        this(paramContext, paramAttributeSet, 0);
    }

    public LinearLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.readAttributes(paramContext, paramAttributeSet);
    }
}

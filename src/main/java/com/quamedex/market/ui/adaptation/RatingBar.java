/*
 * Extends the platform rating bar so that minimum width and height pass through AutoFitHelper on
 * every call, while padding and layout params are adapted only on their first call. The
 * attribute-taking constructors read the auto-fit flag from XML and default to the platform rating
 * bar style.
 */
package com.quamedex.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RatingBar extends android.widget.RatingBar implements AutoFitView {
    private boolean autoFitEnabled = true;
    // only the first padding / layout params passed in get scaled
    private int paddingApplied = 0;
    /**
     * Each counter only ever holds 0 or 1. Its initializer runs after the superclass constructor,
     * which discards any count made during it.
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
        // calls install whatever they are given.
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
        // Width uses scaleSize here, where sibling widgets use scaleWidth.
        super.setMinimumWidth(AutoFitHelper.scaleSize(this, paramInt));
    }

    @Override
    public void setPadding(int l, int t, int r, int b) {
        // Horizontal edges are scaled as widths and vertical edges as heights. From the second
        // call on, values are applied as given.
        if (paddingApplied == 0) {
            super.setPadding(AutoFitHelper.scaleWidth(this, l), AutoFitHelper.scaleHeight(this, t), AutoFitHelper.scaleWidth(this, r), AutoFitHelper.scaleHeight(this, b));
            paddingApplied++;
        } else {
            super.setPadding(l, t, r, b);
        }
    }



    public RatingBar(Context paramContext) {
        super(paramContext);
    }


    public RatingBar(Context paramContext, AttributeSet paramAttributeSet) {
        // Uses the platform rating bar style as the default. The one-argument constructor does not
        // read attributes.
        this(paramContext, paramAttributeSet, android.R.attr.ratingBarStyle);
    }

    public RatingBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.readAttributes(paramContext, paramAttributeSet);
    }
}

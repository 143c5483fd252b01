/*
 * Extends the platform image view so that padding and layout params pass through AutoFitHelper on
 * their first call only, and only while auto-fit is on. Minimum width and height, by contrast, are
 * scaled on every call whatever the flag. When built from XML, the flag is read and the inflated
 * padding is re-applied through the override, so that padding counts as the first call.
 */
package com.quamedex.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ImageView extends android.widget.ImageView implements AutoFitView {
    private boolean autoFitEnabled = true;
    // only the first padding / layout params passed in get scaled
    private int paddingApplied = 0;
    /**
     * Both counters stay 0 for as long as auto-fit is off, because each check also requires the
     * flag.
     */
    private int layoutParamsApplied = 0;

    private void readAttributes(Context context, AttributeSet paramAttributeSet) {
        this.autoFitEnabled = AutoFitHelper.isAutoFitEnabled(context, paramAttributeSet);
        // Runs after the flag is read, so XML padding is scaled, and the one-time scaling spent,
        // only with auto-fit on.
        this.setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom());
    }

    @Override
    public boolean getEnabledAutoFit() {
        return this.autoFitEnabled;
    }

    public void setEnabledAutoFit(boolean paramBoolean) {
        this.autoFitEnabled = paramBoolean;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // With the flag off, the params are installed unchanged and the counter stays 0, so a
        // later call made after re-enabling auto-fit is still scaled.
        if (layoutParamsApplied == 0&&autoFitEnabled) {
            AutoFitHelper.scaleLayoutParams(this, params);
            super.setLayoutParams(params);
            layoutParamsApplied++;
        } else {
            super.setLayoutParams(params);
        }
    }

    @Override
    public void setMinimumHeight(int paramInt) {
        // Not gated by the flag. The value is scaled on every call, so re-applying a value read
        // back from the view scales it again.
        super.setMinimumHeight(AutoFitHelper.scaleHeight(this, paramInt));
    }

    @Override
    public void setMinimumWidth(int paramInt) {
        super.setMinimumWidth(AutoFitHelper.scaleWidth(this, paramInt));
    }

    @Override
    public void setPadding(int l, int t, int r, int b) {
        if (paddingApplied == 0 && autoFitEnabled) {
            // Left and right go through scaleWidth, and top and bottom through scaleHeight.
            super.setPadding(AutoFitHelper.scaleWidth(this, l), AutoFitHelper.scaleHeight(this, t), AutoFitHelper.scaleWidth(this, r), AutoFitHelper.scaleHeight(this, b));
            paddingApplied++;
        } else {
            super.setPadding(l, t, r, b);
        }
    }


    public ImageView(Context paramContext) {
        super(paramContext);
    }

    public ImageView(Context context, AttributeSet paramAttributeSet) {
        // Passes 0 as the default style attribute, so no theme default style is looked up for this
        // view.
        this(context, paramAttributeSet, 0);
    }

    public ImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.readAttributes(paramContext, paramAttributeSet);
    }
}

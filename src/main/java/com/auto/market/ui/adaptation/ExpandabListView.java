/*
 * Wraps ExpandableListView so that divider height, minimum sizes, padding and layout params pass
 * through AutoFitHelper. Divider height and minimum height are adapted vertically and minimum
 * width horizontally, on each call. Padding and layout params are adapted only on their first
 * call, tracked in paddingAdapted and layoutAdapted. Only the attribute constructors read the
 * autoFit flag from XML, and these setters do not test it.
 */
package com.auto.market.ui.adaptation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.auto.market.ui.autofit.AutoFitHelper;
import com.auto.market.ui.autofit.AutoFittable;

public class ExpandabListView extends ExpandableListView
        implements AutoFittable {

    public boolean autoFit = true;
    // 这个标识用来进行(padding、layoutParams)单次缩放
    public int paddingAdapted = 0, layoutAdapted = 0;

    public ExpandabListView(Context context) {
        super(context);
    }

    public ExpandabListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);

    }

    public ExpandabListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        autoFit = AutoFitHelper.readAutoFit(context, attrs);
    }

    @Override
    public boolean getEnabledAutoFit() {
        return autoFit;
    }

    @Override
    public void setDividerHeight(int height) {
        // Divider height is a vertical size, so it uses adaptVertical. It is adapted again on
        // every call, including repeated calls with a value read back from getDividerHeight.
        super.setDividerHeight(AutoFitHelper.adaptVertical(this, height));
    }

    public void setEnabledAutoFit(boolean b) {
        autoFit = b;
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

    /**
     * @see android.view.View#setPadding(int, int, int, int)
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Horizontal sides use adaptHorizontal and top and bottom use adaptVertical. After the
        // first call, values go through untouched.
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

}

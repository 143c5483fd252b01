/*
 * A thin RollPagerView subclass: the shorter constructors chain down to the three-argument one,
 * and setAdapter hands the adapter straight to the parent class.
 */
package com.quamedex.banner;

import android.content.Context;
import android.util.AttributeSet;

import pager.RollPagerAdapter;

public class BannerRollPagerView<T> extends RollPagerView {

    public BannerRollPagerView(Context context) {
        this(context, null);
    }

    public BannerRollPagerView(Context context, AttributeSet attrs) {
        // A default style attribute of 0 means no theme default is applied beyond the attributes
        // passed in.
        this(context, attrs, 0);
    }

    public BannerRollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(RollPagerAdapter adapter) {
        super.setAdapter(adapter);
    }


}

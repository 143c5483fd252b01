package com.quamedex.banner.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Banner position dots: one dot a page, the current page's dot drawn with the selected drawable
 * and the others with the normal one. Subclasses give the two drawables.
 */
public abstract class ShapeHintView extends LinearLayout {

    public ImageView[] dots = new ImageView[0];
    public int current = -1;

    public ShapeHintView(Context context) {
        this(context, null);
    }

    public ShapeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public abstract Drawable createSelectedDrawable();

    public abstract Drawable createNormalDrawable();

    /** Builds length dots placed by gravity (Gravity.START, CENTER_HORIZONTAL or END). */
    public void initView(int length, int gravity) {
        removeAllViews();
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        dots = new ImageView[length];
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(gap, 0, gap, 0);
            dot.setImageDrawable(createNormalDrawable());
            addView(dot, lp);
            dots[i] = dot;
        }
        current = -1;
        setCurrent(0);
    }

    public void setCurrent(int position) {
        if (position < 0 || position >= dots.length || position == current) {
            return;
        }
        if (current >= 0 && current < dots.length) {
            dots[current].setImageDrawable(createNormalDrawable());
        }
        dots[position].setImageDrawable(createSelectedDrawable());
        current = position;
    }
}

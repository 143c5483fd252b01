/*
 * Builds the two dot drawables a ShapeHintView uses for its indicator: rounded rectangles in
 * selectedColor for the current page and normalColor for the others. Both share pointWidth,
 * pointHeight and cornerRadius, each converted through CircleProgressBar.dp2px with this view's
 * context. With the defaults, a radius of 5 on a 10 by 10 shape gives round dots. The public
 * fields are read each time a drawable is created, so changes affect only drawables made
 * afterwards.
 */
package com.quamedex.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.auto.market.widget.CircleProgressBar;

import com.quamedex.banner.hintview.ShapeHintView;

public class BannerColorPointHintView extends ShapeHintView {

    public int selectedColor = Color.WHITE;
    public int normalColor = Color.GRAY;

    /**
     * Width, height and radius are in the units dp2px takes as input, not pixels.
     */
    public int pointWidth = 10;
    public int pointHeight = 10;
    public float cornerRadius = 5;

    public BannerColorPointHintView(Context context) {
        this(context, null);
    }

    public BannerColorPointHintView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public Drawable createSelectedDrawable() {
        GradientDrawable drawable = new GradientDrawable();

        drawable.setColor(selectedColor);
        // Radius, width and height all pass through CircleProgressBar.dp2px with the view's context before use.
        drawable.setCornerRadius(CircleProgressBar.dp2px(getContext(), cornerRadius));
        drawable.setSize(CircleProgressBar.dp2px(getContext(), pointWidth),CircleProgressBar.dp2px(getContext(), pointHeight));
        return drawable;
    }

    @Override
    public Drawable createNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();

        // Identical to createSelectedDrawable apart from the fill color, so the two dot states
        // always match in size and shape.
        drawable.setColor(normalColor);
        drawable.setCornerRadius(CircleProgressBar.dp2px(getContext(), cornerRadius));
        drawable.setSize(CircleProgressBar.dp2px(getContext(), pointWidth),CircleProgressBar.dp2px(getContext(), pointHeight));
        return drawable;

    }
}

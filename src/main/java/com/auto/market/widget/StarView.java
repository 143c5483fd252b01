/*
 * Draws a five-star rating from a point value. onMeasure asks for five 16dp stars separated by
 * gaps a quarter of a star wide. onDraw sizes each star from the padded height and picks each
 * star's drawable from the points left after the stars before it. Right-to-left layouts mirror the
 * order.
 */
package com.auto.market.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quamedex.market.R;

/**
 * Rating as a row of five stars. The point is on the server's 10-point scale, so each star
 * stands for 2 points: a star is full from 2, half from 1, else empty.
 */
public class StarView extends View {

    public static final int STAR_COUNT = 5;
    public static final float MAX_POINT = 10f;

    public float currentPoint;
    public final Drawable fullStar;
    public final Drawable halfStar;
    public final Drawable emptyStar;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fullStar = ContextCompat.getDrawable(context, R.mipmap.full_star);
        halfStar = ContextCompat.getDrawable(context, R.mipmap.half_star);
        emptyStar = ContextCompat.getDrawable(context, R.mipmap.empty_star);
    }

    /** Values outside 0..10 are clamped. */
    public void setCurrentPoint(float point) {
        currentPoint = Math.max(0f, Math.min(MAX_POINT, point));
        invalidate();
    }

    public float getCurrentPoint() {
        return currentPoint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 16dp in pixels. For example, density 1.5 gives a 24-pixel star, a gap of 6 and a width
        // of 5*24+4*6 = 144 plus padding; resolveSize then respects the parent's limits.
        int star = (int) (16 * getResources().getDisplayMetrics().density);
        int gap = star / 4;
        int w = getPaddingLeft() + getPaddingRight() + STAR_COUNT * star + (STAR_COUNT - 1) * gap;
        int h = getPaddingTop() + getPaddingBottom() + star;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star size follows the actual height rather than the measured 16dp, so a taller view
        // draws larger stars.
        int size = getHeight() - getPaddingTop() - getPaddingBottom();
        int gap = size / 4;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        float perStar = MAX_POINT / STAR_COUNT;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Points left for star i. For example, with 7 points star 0 has 7, star 1 has 5 and
            // star 2 has 3, so all three are full; star 3 has 1 and is half; star 4 has -1 and is
            // empty.
            float left = currentPoint - i * perStar;
            Drawable d = left >= perStar ? fullStar : left >= perStar / 2 ? halfStar : emptyStar;
            // A missing drawable leaves its slot blank without shifting the other stars.
            if (d == null) continue;
            // In right-to-left layouts, star 0, the first to fill, goes in the rightmost slot.
            int slot = rtl ? STAR_COUNT - 1 - i : i;
            int x = getPaddingLeft() + slot * (size + gap);
            d.setBounds(x, getPaddingTop(), x + size, getPaddingTop() + size);
            d.draw(canvas);
        }
    }
}

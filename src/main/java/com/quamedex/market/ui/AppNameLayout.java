/*
 * Lays its children out in one horizontal row, each centred vertically, and sizes the row from
 * them. Children marked fixed through the AppNameLayout styleable are measured first, and their
 * widths plus margins are taken out of the available width. The other visible children are then
 * measured against what is left. onLayout walks the same child order and places each child after
 * the previous one's right margin.
 */
package com.quamedex.market.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quamedex.market.R;

import java.util.ArrayList;
import java.util.List;

public class AppNameLayout extends ViewGroup {
    public AppNameLayout(Context context) {
        super(context);
    }

    public AppNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppNameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * fixed comes from index 0 of the AppNameLayout styleable and is false when absent.
     * generateLayoutParams gives every XML-declared child this type, which the casts in onMeasure
     * and onLayout rely on.
     */
    public static class AppLayoutParams extends MarginLayoutParams {
        private boolean fixed;

        public AppLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppNameLayout);
            fixed = a.getBoolean(0, false);
            a.recycle();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AppLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count > 0) {
            int left = 0;
            // Children are centred within the measured height, not b - t; for example, height 48
            // and a child 20 high gives a top of 14.
            int height = getMeasuredHeight();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                AppLayoutParams lp = (AppLayoutParams) child.getLayoutParams();
                int childTop = (height - child.getMeasuredHeight()) / 2;
                // Each child starts after the previous child's right edge and right margin plus its
                // own left margin, e.g. previous right 100 and leftMargin 8 gives left 108.
                int childLeft = left + lp.leftMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left = childLeft + child.getMeasuredWidth() + lp.rightMargin;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count > 0) {
            List<View> needMeasured = null;
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int left = 0;
            int maxHeight = 0;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                AppLayoutParams lp = (AppLayoutParams) child.getLayoutParams();
                // Fixed children count here only when VISIBLE. An INVISIBLE fixed child falls to
                // the second branch and is measured with the leftover width, while GONE children
                // are skipped entirely.
                if (lp.fixed && child.getVisibility() == VISIBLE) {
                    measureChild(child, MeasureSpec.makeMeasureSpec(size, mode), heightMeasureSpec);
                    int w = lp.leftMargin + lp.rightMargin + child.getMeasuredWidth();
                    // Example: width 500 with a fixed icon 40 wide and margins of 4 and 4 leaves
                    // size 452 and left 48 for the later children.
                    size -= w;
                    left += w;
                    if (child.getMeasuredHeight() > maxHeight) {
                        maxHeight = child.getMeasuredHeight();
                    }
                } else if (child.getVisibility() != GONE) {
                    if (needMeasured == null) {
                        needMeasured = new ArrayList<>(count);
                    }
                    needMeasured.add(child);
                }
            }
            if (needMeasured != null) {
                for (View child : needMeasured) {
                    // Each flexible child is measured against the same leftover size, which is not
                    // reduced between them.
                    measureChild(child, MeasureSpec.makeMeasureSpec(size, mode), heightMeasureSpec);
                    AppLayoutParams lp = (AppLayoutParams) child.getLayoutParams();
                    left += lp.leftMargin + lp.rightMargin + child.getMeasuredWidth();
                    if (child.getMeasuredHeight() > maxHeight) {
                        maxHeight = child.getMeasuredHeight();
                    }
                }
            }
            // Width is the sum of the children's widths and horizontal margins; height is the
            // tallest child's height, without vertical margins.
            setMeasuredDimension(left, maxHeight);
        } else {
            // With no children the default ViewGroup measurement applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

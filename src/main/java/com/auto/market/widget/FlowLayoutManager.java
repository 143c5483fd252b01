package com.auto.market.widget;

import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Title: 流式布局控制器
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    public boolean vertical;
    public final String logTag = getClass().getName();
    public int availableWidth;
    public int contentHeight;
    public int visibleHeight;
    public int scrollOffset;
    public SparseArray<View> viewsByPosition = new SparseArray<>();
    public SparseArray<Rect> rectsByPosition = new SparseArray<>();


    public FlowLayoutManager(boolean vertical) {
        this.vertical = vertical;
    }


    /**
     * Places each child at the frame computed in onMeasure, inset by the Rect held in its layout
     * params. Every index below getItemCount() must already have a view and a frame from the last measure.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State s) {
        View v;
        for (int i = 0; i < getItemCount(); i++) {
            v = viewsByPosition.get(i);
            Rect rect = rectsByPosition.get(i);
            int l = rect.left;
            int t = rect.top;
            int r = rect.right;
            int b = rect.bottom;
            Rect margin = new Rect(getLeftDecorationWidth(v), getTopDecorationHeight(v), getRightDecorationWidth(v), getBottomDecorationHeight(v));
            v.layout(l + margin.left, t + margin.top, r - margin.right, b - margin.bottom);
        }
    }

    /**
     * Rows fill left to right and wrap when the next child's width exceeds the width left in the row.
     * With left starting at 0, availableWidth 100 and widths 40, 50, 30, the third child opens a
     * new row because 30 > 10.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        if (widthMode == View.MeasureSpec.UNSPECIFIED) {
            Log.d(logTag, "WidthMode is unspecified.");
        }
        detachAndScrapAttachedViews(recycler);
        recycler.clear();
        viewsByPosition.clear();
        contentHeight = 0;
        availableWidth = widthSize - getPaddingRight() - getPaddingLeft();
        int left = getPaddingLeft();
        // Lowest bottom edge laid out so far, starting at the top padding
        int height = getPaddingTop();
        int top = height;
        View view;
        int bw, bh;
        // All children are collected in this loop first; their sizes are read only in the second
        // loop.
        for (int i = 0; i < getItemCount(); i++) {
            view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            viewsByPosition.put(i, view);
        }
        for (int i = 0; i < getItemCount(); i++) {
            view = viewsByPosition.get(i);
            bw = getDecoratedMeasuredWidth(view);
            bh = getDecoratedMeasuredHeight(view);
            if (bw > availableWidth - (left - getPaddingLeft())) {
                // A new row starts at the lowest bottom so far, so one tall child pushes the whole
                // next row down.
                left = getPaddingLeft();
                top = height;
            }
            Rect frame = new Rect(left, top, left + bw, top + bh);
            rectsByPosition.put(i, frame);
            left += bw;
            height = Math.max(height, top + bh);
        }
        // contentHeight leaves out the top padding; the height reported to the parent adds both paddings back
        // before the spec limits it.
        height -= getPaddingTop();
        contentHeight = height;
        height += getPaddingTop();
        height += getPaddingBottom();
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        visibleHeight = height - getPaddingTop() - getPaddingBottom();
        setMeasuredDimension(widthSize, height);
    }

    /**
     * Clamps the scroll so scrollOffset stays between 0 and contentHeight - visibleHeight. With
     * contentHeight 500, visibleHeight 300, scrollOffset 180 and dy 50, travel is 20 and the
     * offset becomes 200. When the content fits, nothing moves.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int travel = dy;
        if (contentHeight - visibleHeight > 0) {
            //Span height is exceeding the current height.
            int targetOffset = scrollOffset + dy;
            if (targetOffset < 0) {
                //Reach top
                travel = -scrollOffset;
            } else if (targetOffset > contentHeight - visibleHeight) {
                //Beyond bottom
                travel = contentHeight - visibleHeight - scrollOffset;
            }
            offsetChildrenVertical(-travel);
            scrollOffset += travel;
        } else {
            //Don't travel any
            travel = 0;
        }
        return vertical ? dy : travel;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return dx;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            removeViewAt(i);
        }
    }

}

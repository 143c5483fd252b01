/*
 * Lays RecyclerView items out left to right, starting a new row when the next item does not fit.
 * onMeasure does the layout work: it fetches a view for each position, stores it in childViews,
 * computes each position's Rect into childRects and sets the measured size from the total content
 * height. onLayoutChildren then places those cached views at their cached rects, so it depends on
 * onMeasure running first. Vertical scrolling clamps an offset and moves children by f; the
 * overridden a(dx, ...) returns dx without moving anything.
 */
package com.auto.market.ui;

import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    public final String tag = FlowLayoutManager.class.getName();

    /**
     * Decides what b(...) reports: false returns the distance actually scrolled, true returns the
     * requested dy unchanged.
     */
    public boolean scrollVertical;
    /**
     * Both arrays are keyed by adapter position and filled in onMeasure; onLayoutChildren reads
     * them without null checks.
     */
    public SparseArray<View> childViews = new SparseArray<>();
    public SparseArray<Rect> childRects = new SparseArray<>();
    /**
     * Kept within 0 and totalHeight minus contentHeight.
     */
    public int scrollOffset;
    public int contentHeight;
    public int availableWidth;
    public int totalHeight;

    public FlowLayoutManager(boolean scrollVertical) {
        this.scrollVertical = scrollVertical;
    }

    @Override public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        H();
    }

    @Override public boolean a() {
        return true;
    }

    @Override public boolean b() {
        return true;
    }

    @Override public boolean M() {
        return true;
    }

    /**
     * With totalHeight 1000 and contentHeight 600 the margin is 400; at scrollOffset 350 a dy of
     * 100 clamps to 400, so res is 50, children move by f(-50) and scrollOffset becomes 400. When
     * content fits (margin 0 or less) nothing moves and res is 0.
     */
    @Override public int b(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int res = 0;
        int margin = (totalHeight - contentHeight);
        if (margin > 0) {
            // 范围外 表示滚动完，不再滚动
            int toOffset = scrollOffset + dy;
            if (toOffset < 0) {
                toOffset = 0;
            } else if (toOffset > margin) {
                toOffset = margin;
            }

            res = toOffset - scrollOffset;

            f(-res); //负值下滑
            scrollOffset = toOffset;
        }
        return !scrollVertical ? res : dy;
    }

    @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 先更新视图
        for (int i = 0; i < j(); i++) {
            View view = childViews.get(i);
            Rect rect = childRects.get(i);
            a(view, rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
            int heightSpec) {
        b_4.c(widthSpec, heightSpec);

        // mode:精确EXACTLY 至多AT_MOST 未指定UNSPECIFIED
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        // size 为父容器指定的可用大小
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        if (widthMode == View.MeasureSpec.UNSPECIFIED) {
            Log.d(tag, "WidthMode is unspecified.");
        }

        //在子view测量和布局前，将所有的子view detach掉，分离到“scrap” 缓存中
        b(recycler);

        // 清除旧的缓存
        recycler.a();
        childViews.clear();

        // init
        totalHeight = 0;
        availableWidth = widthSize - p() - o();
        // 当前行已占用的宽度（含左padding）
        int widthUsed = o();
        // 已排列子view的最大底边
        int maxBottom = q();

        // 测量子view
        for (int i = 0; i < j(); i++) {
            View child = recycler.b(i);
            b(child);
            a(child, 0, 0);
            childViews.put(i, child);
        }

        // The first row starts at q(); later rows start at the lowest bottom placed so far.
        int lineTop = maxBottom;

        // Rects
        for (int i = 0; i < j(); i++) {
            View child = childViews.get(i);
            int childWidth = h(child);
            int childHeight = g(child);

            // 当前行放不下则换行
            if (childWidth > availableWidth - (widthUsed - o())) {
                widthUsed = o();
                lineTop = maxBottom;
            }

            int left = widthUsed;
            int top = lineTop;
            int right = left + childWidth;
            int bottom = top + childHeight;
            // 缓存，used in onLayoutChildren()
            childRects.put(i, new Rect(left, top, right, bottom));

            // Tracks the lowest bottom across all rows, so a new row starts below the tallest
            // child of the row before it.
            if (bottom >= maxBottom) {
                maxBottom = bottom;
            }
            widthUsed = right;
        }

        // 计算真正的高度
        totalHeight = maxBottom - q();
        // 实际内容高度(包含padding)
        int heighWithPadding = totalHeight + q() + n();
        int width = widthSize;
        int height = heighWithPadding;

        // AT_MOST caps the content height at heightSize, EXACTLY uses heightSize, and UNSPECIFIED
        // keeps the full content height: content of 900 under AT_MOST 600 measures as 600.
        if (heightMode == View.MeasureSpec.AT_MOST) {
            // 如果内容的高度大于父容器允许的高度，就用父容器的高度
            if (heighWithPadding <= heightSize) {
                height = heighWithPadding;
            } else {
                height = heightSize;
            }
        } else if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        // This is the visible scroll range; b(...) scrolls through totalHeight minus this value.
        contentHeight = height - q() - n(); //减去自定义padding
        c(width, height);
    }

    @Override public RecyclerView.LayoutParams c() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override public int a(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return dx;
    }
}

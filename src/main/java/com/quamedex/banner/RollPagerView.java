/*
 * Drives a looping banner. playTask turns one page and then calls schedule, which cancels any
 * pending turn and posts a new one only while there is a positive delay, the view is attached, and
 * there is more than one page. A data change, a new adapter and attaching to a window all
 * reschedule, and detaching cancels. The page listener and refreshHint map the pager position onto
 * the dots modulo the adapter's real count, so the pager's page count may exceed the real list
 * size.
 */
package com.quamedex.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.quamedex.banner.hintview.ShapeHintView;
import com.quamedex.market.R;

import java.lang.reflect.Field;

import pager.RollPagerAdapter;

/**
 * Banner: a RollViewPager that moves on to the next page every play delay while attached, with a
 * hint view of dots along its bottom edge. Attributes come from the RollViewPager styleable.
 */
public class RollPagerView extends RelativeLayout {

    public final RollViewPager viewPager;
    public RollPagerAdapter adapter;
    public ShapeHintView hintView;
    public int playDelay;
    public int hintGravity;
    public int hintColor;
    public int hintAlpha;
    public int hintPaddingLeft, hintPaddingTop, hintPaddingRight, hintPaddingBottom;

    /**
     * Bound to the main looper, so page turns run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to turn, and schedule then posts nothing, so
            // the loop stops until a data change or a new adapter calls schedule again.
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            // Reposting keeps the loop going, and since schedule first removes any pending post,
            // at most one turn is queued.
            schedule();
        }
    };
    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change can alter the real count, so the dots are rebuilt before the timer
            // restarts.
            refreshHint();
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RollViewPager, defStyle, 0);
        playDelay = a.getInt(R.styleable.RollViewPager_rollviewpager_play_delay, 0);
        // Gravity code: 0 means start, 2 means end, and any other value, including the default 1,
        // means centred, as mapped in refreshHint.
        hintGravity = a.getInt(R.styleable.RollViewPager_rollviewpager_hint_gravity, 1);
        hintColor = a.getColor(R.styleable.RollViewPager_rollviewpager_hint_color, Color.BLACK);
        // Defaults to alpha 0, so the hint strip's background is fully transparent unless the
        // attribute is set.
        hintAlpha = a.getInt(R.styleable.RollViewPager_rollviewpager_hint_alpha, 0);
        hintPaddingLeft = (int) a.getDimension(R.styleable.RollViewPager_rollviewpager_hint_paddingLeft, 0);
        hintPaddingTop = (int) a.getDimension(R.styleable.RollViewPager_rollviewpager_hint_paddingTop, 0);
        hintPaddingRight = (int) a.getDimension(R.styleable.RollViewPager_rollviewpager_hint_paddingRight, 0);
        hintPaddingBottom = (int) a.getDimension(R.styleable.RollViewPager_rollviewpager_hint_paddingBottom, 0);
        a.recycle();
        viewPager = new RollViewPager(context);
        viewPager.setId(R.id.viewpager_inner);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, a real count of 3 and pager position 7 select dot 1.
                if (hintView != null && adapter != null && adapter.getRealCount() > 0) {
                    hintView.setCurrent(position % adapter.getRealCount());
                }
            }
        });
    }

    public RollViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(RollPagerAdapter adapter) {
        if (this.adapter != null) {
            // Unregistered so that later changes to the old adapter no longer refresh this banner.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // A null adapter throws here, after the pager has already been given it.
        adapter.registerDataSetObserver(dataObserver);
        refreshHint();
        schedule();
    }

    public void setHintView(ShapeHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        // Full width along the bottom and drawn over the pager, because the pager was added first
        // and fills the layout.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        hintView.setPadding(hintPaddingLeft, hintPaddingTop, hintPaddingRight, hintPaddingBottom);
        // Keeps the hint color's red, green and blue but replaces its alpha with hintAlpha.
        hintView.setBackgroundColor(Color.argb(hintAlpha, Color.red(hintColor), Color.green(hintColor), Color.blue(hintColor)));
        addView(hintView, lp);
        refreshHint();
    }

    /** Milliseconds between automatic page turns; 0 or less stops them. */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        schedule();
    }

    /** Milliseconds that one page turn takes. */
    public void setAnimationDurtion(final int duration) {
        try {
            // Replaces the pager's private scroller by reflection; if the field cannot be found or
            // set, the catch leaves the pager's own timing unchanged.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // The override ignores the duration the pager asks for and always uses the given one,
            // so swipes that settle take the same time.
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // ViewPager keeps its own scroll duration.
        }
    }

    public void refreshHint() {
        if (hintView == null || adapter == null) {
            return;
        }
        int gravity = hintGravity == 0 ? Gravity.START : hintGravity == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        hintView.initView(adapter.getRealCount(), gravity);
        if (adapter.getRealCount() > 0) {
            // Reselects the dot for the current page, because initView has just reset the
            // selection to the first dot.
            hintView.setCurrent(viewPager.getCurrentItem() % adapter.getRealCount());
        }
    }

    public void schedule() {
        handler.removeCallbacks(playTask);
        // The attach check keeps a detached banner from posting; onAttachedToWindow calls schedule
        // again once the view is back.
        if (playDelay > 0 && isAttachedToWindow() && adapter != null && adapter.getCount() > 1) {
            handler.postDelayed(playTask, playDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so that no turn runs on a detached pager.
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }
}

/*
 * View holder around a FrameLayout container; LayoutChangeListener hands this holder back to the
 * adapter once the container has a parent. PLACEHOLDER_TYPE names view type 0.
 */
package pager.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.ViewHolder} around a {@link FrameLayout} container
 */
public final class PlaceholderHolder extends RecyclerView.ViewHolder {

    public static final int PLACEHOLDER_TYPE = 0;

    public PlaceholderHolder(FrameLayout container) {
        super(container);
    }
}

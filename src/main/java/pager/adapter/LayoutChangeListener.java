package pager.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

// Waits until the container is attached to a parent, then hands the holder back to the adapter
public class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final FragmentStateAdapter adapter;

    public final FrameLayout layout;

    public final PlaceholderHolder holder;

    /**
     * Holds the adapter, the item's container and its holder until the container is attached.
     */
    public LayoutChangeListener(FragmentStateAdapter adapter, FrameLayout layout, PlaceholderHolder holder) {
        this.adapter = adapter;
        this.layout = layout;
        this.holder = holder;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Nothing to do until the container has a parent
        if (layout.getParent() == null) {
            return;
        }
        // We only want this listener to fire once, so remove it
        layout.removeOnLayoutChangeListener(this);
        // The listener is removed before calling w, so layout changes caused by that call do not
        // run it again.
        adapter.w(holder);
    }
}

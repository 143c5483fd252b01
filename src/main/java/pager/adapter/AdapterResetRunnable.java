package pager.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

// Resets the adapter's j flag, then calls t() on it
public class AdapterResetRunnable implements Runnable {

    public final FragmentStateAdapter adapter;

    public AdapterResetRunnable(FragmentStateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The flag is cleared first, so t() already sees it as false.
        adapter.j = false;
        adapter.t();
    }
}

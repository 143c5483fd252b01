package pager.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.p_2;
import androidx.fragment.app.q_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

// The listener used to see whether the Fragment's View has been created
public class FragmentViewCreatedCallback extends q_2.k_2 {

    public final FragmentStateAdapter adapter;

    public final Fragment fragment;

    public final FrameLayout layout;

    public FragmentViewCreatedCallback(FragmentStateAdapter adapter, Fragment fragment, FrameLayout layout) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onFragmentViewCreated(q_2 fm, Fragment f, View v, Bundle savedInstanceState) {
        // The manager reports view creation for every fragment, so only the fragment this callback
        // was made for gets past here.
        if (f != fragment) {
            return;
        }
        // Remove this callback from the manager's registered callbacks so it only fires once
        p_2 dispatcher = fm.n;
        // The list is edited under its own lock. The loop breaks right after removing, so the
        // cached size never indexes past the shorter list.
        synchronized (dispatcher.a) {
            int size = dispatcher.a.size();
            for (int i = 0; i < size; i++) {
                if (dispatcher.a.get(i).a == this) {
                    dispatcher.a.remove(i);
                    break;
                }
            }
        }
        // This is reached only after unregistering, so the view goes to the adapter at most once
        // per callback.
        adapter.r(v, layout);
    }
}

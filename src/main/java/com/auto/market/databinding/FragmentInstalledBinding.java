/*
 * Binds the fragment_installed layout, a RelativeLayout root holding the manage_app_rv list.
 * inflate creates the tree and calls bind, which checks for the list and stores the root twice, as
 * rootView and as manageAppRoot. If the list is not found, a NullPointerException names its id.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentInstalledBinding implements ViewBinding {
    /**
     * Not found by id: bind passes the root view here, so this field is the same object getRoot
     * returns.
     */
    public final RelativeLayout manageAppRoot;
    public final RecyclerView manageAppRv;
    private final RelativeLayout rootView;

    private FragmentInstalledBinding(RelativeLayout rootView, RelativeLayout manageAppRoot, RecyclerView manageAppRv) {
        this.rootView = rootView;
        this.manageAppRoot = manageAppRoot;
        this.manageAppRv = manageAppRv;
    }

    public static FragmentInstalledBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentInstalledBinding bind(View view) {
        // Cast before the lookup, so a root of another type throws ClassCastException even when
        // manage_app_rv is present.
        RelativeLayout root = (RelativeLayout) view;
        RecyclerView manageAppRv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.manage_app_rv);
        if (manageAppRv != null) {
            return new FragmentInstalledBinding(root, root, manageAppRv);
        }
        // Reports the one required id by name, using getResourceName instead of the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.manage_app_rv)));
    }

    public static FragmentInstalledBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent gives the root matching layout parameters, while attachToRoot false
        // keeps the returned view as the layout root; attaching then needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.fragment_installed, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}

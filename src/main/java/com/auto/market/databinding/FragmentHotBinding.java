/*
 * Binds the fragment_hot layout, a RelativeLayout root with one required RecyclerView, rv_hot.
 * bind checks for that list and returns a binding whose rootView and controlView are the same
 * root. If the list is not found, a NullPointerException names the id.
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

public final class FragmentHotBinding implements ViewBinding {
    public final RelativeLayout controlView;
    private final RelativeLayout rootView;
    public final RecyclerView rvHot;

    private FragmentHotBinding(RelativeLayout rootView, RelativeLayout controlView, RecyclerView rvHot) {
        this.rootView = rootView;
        this.controlView = controlView;
        this.rvHot = rvHot;
    }

    public static FragmentHotBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentHotBinding bind(View view) {
        // The root is cast before the lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException before rv_hot is looked for.
        RelativeLayout root = (RelativeLayout) view;
        RecyclerView rvHot = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_hot);
        if (rvHot != null) {
            // root is passed twice, so controlView and rootView are one object.
            return new FragmentHotBinding(root, root, rvHot);
        }
        // With a single lookup there is no id variable; the message is built from R.id.rv_hot
        // directly.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv_hot)));
    }

    public static FragmentHotBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root; addView below
        // needs a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.fragment_hot, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}

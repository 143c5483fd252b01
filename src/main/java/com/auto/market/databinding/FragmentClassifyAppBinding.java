/*
 * Binds the fragment_classify_app layout: inflate creates the tree, and bind checks for its two
 * RecyclerViews, classify_ad_rv then classify_app_rv, before building the object. If either is not
 * found, a NullPointerException names its id.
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

public final class FragmentClassifyAppBinding implements ViewBinding {
    public final RecyclerView classifyAdRv;
    public final RecyclerView classifyAppRv;
    /**
     * Not looked up by id: bind passes the root RelativeLayout for both rootView and controlView,
     * so the two fields always refer to the same view.
     */
    public final RelativeLayout controlView;
    private final RelativeLayout rootView;

    private FragmentClassifyAppBinding(RelativeLayout rootView, RecyclerView classifyAdRv, RecyclerView classifyAppRv, RelativeLayout controlView) {
        this.rootView = rootView;
        this.classifyAdRv = classifyAdRv;
        this.classifyAppRv = classifyAppRv;
        this.controlView = controlView;
    }

    public static FragmentClassifyAppBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentClassifyAppBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.classify_ad_rv;
        RecyclerView classifyAdRv = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (classifyAdRv != null) {
            id = R.id.classify_app_rv;
            RecyclerView classifyAppRv = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (classifyAppRv != null) {
                // The root is cast only after both lists are found, so a root of another type
                // throws ClassCastException only when both children exist.
                RelativeLayout root = (RelativeLayout) view;
                return new FragmentClassifyAppBinding(root, classifyAdRv, classifyAppRv, root);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The parent is used only for layout parameters during inflation; attaching is done by
     * addView, which needs a non-null viewGroup when attachToParent is true.
     */
    public static FragmentClassifyAppBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_classify_app, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}

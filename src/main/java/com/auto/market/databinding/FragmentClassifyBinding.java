/*
 * Binds the fragment_classify layout, whose root FrameLayout holds classify_content, the
 * classify_rv list and success_view. bind looks these up in that order. Once all three exist, it
 * creates the binding with the root stored twice, as rootView and controlView. The first id not
 * found ends the search with a NullPointerException naming it.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentClassifyBinding implements ViewBinding {
    public final FrameLayout classifyContent;
    public final RecyclerView classifyRv;
    /**
     * Same object as rootView: bind passes the root for both, so anything done through either
     * field acts on one view.
     */
    public final FrameLayout controlView;
    private final FrameLayout rootView;
    public final LinearLayout successView;

    private FragmentClassifyBinding(FrameLayout rootView, FrameLayout classifyContent, RecyclerView classifyRv, FrameLayout controlView, LinearLayout successView) {
        this.rootView = rootView;
        this.classifyContent = classifyContent;
        this.classifyRv = classifyRv;
        this.controlView = controlView;
        this.successView = successView;
    }

    public static FragmentClassifyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentClassifyBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.classify_content;
        FrameLayout classifyContent = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (classifyContent != null) {
            id = R.id.classify_rv;
            RecyclerView classifyRv = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (classifyRv != null) {
                // The cast sits between the second and third lookups, so with a non-FrameLayout
                // root and both earlier children present, a ClassCastException is thrown before
                // success_view is checked at all.
                FrameLayout root = (FrameLayout) view;
                id = R.id.success_view;
                LinearLayout successView = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (successView != null) {
                    return new FragmentClassifyBinding(root, classifyContent, classifyRv, root, successView);
                }
            }
        }
        // id holds whichever of the three lookups failed first, for example R.id.success_view when
        // only that child is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentClassifyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_classify, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any addView, so a failed lookup can leave the root already attached to
        // viewGroup.
        return bind(root);
    }
}

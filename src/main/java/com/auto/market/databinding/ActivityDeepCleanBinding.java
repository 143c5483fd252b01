/*
 * Gives typed access to the activity_deep_clean layout, whose ConstraintLayout root holds an
 * ExpandableListView plus a ReverseImageView, a RelativeLayout and a TextView. inflate builds the
 * tree and hands its root to bind. bind returns a binding only when all four children are found,
 * and otherwise throws NullPointerException naming the first missing ID.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.auto.market.widget.ReverseImageView;
import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityDeepCleanBinding implements ViewBinding {
    public final ReverseImageView ivBack;
    public final RelativeLayout layoutBack;
    public final ExpandableListView listViewData;
    private final ConstraintLayout rootView;
    public final TextView tvBack;

    private ActivityDeepCleanBinding(ConstraintLayout constraintLayout, ReverseImageView ivBack, RelativeLayout layoutBack, ExpandableListView listViewData, TextView tvBack) {
        this.rootView = constraintLayout;
        this.ivBack = ivBack;
        this.layoutBack = layoutBack;
        this.listViewData = listViewData;
        this.tvBack = tvBack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDeepCleanBinding bind(View view) {
        // i is updated before each lookup so the throw reports the one that failed. Lookups run
        // iv_back, layout_back, list_View_data, tv_back, and once one misses, the later IDs go
        // unchecked.
        int i = R.id.iv_back;
        ReverseImageView ivBack = (ReverseImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (ivBack != null) {
            i = R.id.layout_back;
            RelativeLayout layoutBack = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout_back);
            if (layoutBack != null) {
                // The ID list_View_data mixes letter cases; it must be used exactly as written in
                // R.id.
                i = R.id.list_View_data;
                ExpandableListView listViewData = (ExpandableListView) ViewBindings.findChildViewById(view, R.id.list_View_data);
                if (listViewData != null) {
                    i = R.id.tv_back;
                    TextView tvBack = (TextView) ViewBindings.findChildViewById(view, R.id.tv_back);
                    if (tvBack != null) {
                        // The root is cast only here, after all lookups; a root that is not a
                        // ConstraintLayout then throws ClassCastException.
                        return new ActivityDeepCleanBinding((ConstraintLayout) view, ivBack, layoutBack, listViewData, tvBack);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityDeepCleanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDeepCleanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the layout root; attaching is done
        // afterwards by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_deep_clean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Gives typed access to the activity_area layout: a ConstraintLayout root and three child views
 * found by ID. inflate builds the tree and passes its root to bind. bind returns a binding only if
 * all three children exist, and otherwise throws NullPointerException naming the first absent ID.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.market.widget.ReverseImageView;
import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAreaBinding implements ViewBinding {
    /**
     * Not found by ID: bind stores the root itself here, so areaRoot and getRoot() return the same
     * object.
     */
    public final ConstraintLayout areaRoot;
    public final TextView backTv;
    public final ReverseImageView ivBack;
    public final RecyclerView rvCountry;
    private final ConstraintLayout rootView;

    private ActivityAreaBinding(ConstraintLayout constraintLayout, ConstraintLayout areaRoot, TextView backTv, ReverseImageView ivBack, RecyclerView rvCountry) {
        this.rootView = constraintLayout;
        this.areaRoot = areaRoot;
        this.backTv = backTv;
        this.ivBack = ivBack;
        this.rvCountry = rvCountry;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAreaBinding bind(View view) {
        // The root cast runs before any lookup, so a root that is not a ConstraintLayout fails
        // with ClassCastException even when every child is present.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i follows the lookup in progress; if back_tv exists but iv_back does not, i holds
        // R.id.iv_back when the throw is reached, and rv_country is never looked up.
        int i = R.id.back_tv;
        TextView backTv = (TextView) ViewBindings.findChildViewById(view, R.id.back_tv);
        if (backTv != null) {
            i = R.id.iv_back;
            ReverseImageView ivBack = (ReverseImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                i = R.id.rv_country;
                RecyclerView rvCountry = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_country);
                if (rvCountry != null) {
                    return new ActivityAreaBinding(constraintLayout, constraintLayout, backTv, ivBack, rvCountry);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityAreaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false returns the layout root for bind; parent must be
     * non-null if attachToParent is true, since addView is then called on it.
     */
    public static ActivityAreaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

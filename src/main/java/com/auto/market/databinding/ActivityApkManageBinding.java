/*
 * Gives typed access to the views of the activity_apk_manage layout. inflate builds the view tree
 * and passes its root to bind. bind looks up each of the four required children by ID. It calls
 * the private constructor only when all four are found, so a returned binding has no null fields.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.market.widget.ReverseImageView;
import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityApkManageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ReverseImageView ivBack;

    public final RelativeLayout layoutBack;

    public final RecyclerView rvApk;

    public final TextView tvBack;

    private ActivityApkManageBinding(ConstraintLayout rootView, ReverseImageView ivBack, RelativeLayout layoutBack, RecyclerView rvApk, TextView tvBack) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutBack = layoutBack;
        this.rvApk = rvApk;
        this.tvBack = tvBack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityApkManageBinding bind(View rootView) {
        // i is set to each ID just before its lookup, so a failed lookup leaves the missing ID in
        // i for the exception message; once one lookup fails, later IDs are not checked.
        int i = R.id.iv_back;
        ReverseImageView ivBack = (ReverseImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack != null) {
            i = R.id.layout_back;
            RelativeLayout layoutBack = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.layout_back);
            if (layoutBack != null) {
                i = R.id.rv_apk;
                RecyclerView rvApk = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_apk);
                if (rvApk != null) {
                    i = R.id.tv_back;
                    TextView tvBack = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_back);
                    if (tvBack != null) {
                        // The root cast runs only after every child is found; a root that is not a
                        // ConstraintLayout then throws ClassCastException.
                        return new ActivityApkManageBinding((ConstraintLayout) rootView, ivBack, layoutBack, rvApk, tvBack);
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form, so a missing rv_apk yields a message
        // ending in id/rv_apk.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityApkManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityApkManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false here keeps the layout's own root as the returned view for bind;
        // parent still supplies layout parameters, and a null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_apk_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

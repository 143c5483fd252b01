/*
 * Gives typed access to the activity_launch layout: a ConstraintLayout root with an ImageView and
 * a TextView. bind finds both children by ID and builds the binding only if both exist; inflate
 * builds the tree first and then calls bind.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityLaunchBinding implements ViewBinding {
    public final ImageView launchIv;
    private final ConstraintLayout rootView;
    public final TextView skipTv;

    private ActivityLaunchBinding(ConstraintLayout constraintLayout, ImageView launchIv, TextView skipTv) {
        this.rootView = constraintLayout;
        this.launchIv = launchIv;
        this.skipTv = skipTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLaunchBinding bind(View view) {
        // If launch_iv is missing, skip_tv is never looked up, and the message names launch_iv
        // through i.
        int i = R.id.launch_iv;
        ImageView launchIv = (ImageView) ViewBindings.findChildViewById(view, R.id.launch_iv);
        if (launchIv != null) {
            i = R.id.skip_tv;
            TextView skipTv = (TextView) ViewBindings.findChildViewById(view, R.id.skip_tv);
            if (skipTv != null) {
                return new ActivityLaunchBinding((ConstraintLayout) view, launchIv, skipTv);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLaunchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes inflate return the layout root for bind; addView below
        // requires a non-null parent when attaching.
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

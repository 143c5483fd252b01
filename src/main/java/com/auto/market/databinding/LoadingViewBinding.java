/*
 * Binds the loading_view layout: a RelativeLayout root holding one required loading image. inflate
 * builds the tree and hands the root to bind. bind looks up iv_loading and either returns a
 * binding holding both views or throws a NullPointerException naming that id.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.quamedex.market.R;

public final class LoadingViewBinding implements ViewBinding {

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    private final RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private; bind calls it only after the image lookup has succeeded.
     */
    private LoadingViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoading) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes are not applied against any
        // container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; it is added afterwards only if attachToParent is
        // true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingViewBinding bind(@NonNull View rootView) {
        ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_loading);
        if (ivLoading != null) {
            // A root that is not a RelativeLayout throws ClassCastException here instead.
            return new LoadingViewBinding((RelativeLayout) rootView, ivLoading);
        }
        // Only one child is required, so the message always names iv_loading.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_loading)));
    }
}

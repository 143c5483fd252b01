/*
 * Binds the layout_connect_net layout: a RelativeLayout holding a loading image and a reload text
 * view. inflate builds the tree and hands the root to bind. bind looks up iv_loading and then
 * tv_reload, and throws a NullPointerException naming the first one that is missing. All fields
 * are final and set once by the private constructor.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.quamedex.market.R;

public final class LayoutConnectNetBinding implements ViewBinding {

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvReload;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private; bind is the only caller and has already checked both children for null.
     */
    private LayoutConnectNetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoading, @NonNull TextView tvReload) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.tvReload = tvReload;
    }

    @NonNull
    public static LayoutConnectNetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutConnectNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; it is added afterwards only if attachToParent is
        // true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_connect_net, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConnectNetBinding bind(@NonNull View rootView) {
        // i names the lookup in progress. It stays R.id.iv_loading if the image is missing and
        // becomes R.id.tv_reload if only the text view is missing.
        int i = R.id.iv_loading;
        ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_loading);
        if (ivLoading != null) {
            int i2 = R.id.tv_reload;
            TextView tvReload = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reload);
            if (tvReload != null) {
                // A root that is not a RelativeLayout throws ClassCastException here instead of
                // the missing-view exception.
                return new LayoutConnectNetBinding((RelativeLayout) rootView, ivLoading, tvReload);
            }
            i = i2;
        }
        // getResourceName converts the id left in i into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

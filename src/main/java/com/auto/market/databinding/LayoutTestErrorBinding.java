/*
 * Binds the layout_test_error layout: a RelativeLayout with an open-network Button, a loading
 * image and a reload text view. inflate builds the tree and calls bind. bind looks up the three
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * The private constructor stores the views in final fields.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.quamedex.market.R;

public final class LayoutTestErrorBinding implements ViewBinding {

    @NonNull
    public final Button btnOpenNet;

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
     * Private; only bind constructs instances, after every lookup has returned a view.
     */
    private LayoutTestErrorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpenNet, @NonNull ImageView ivLoading, @NonNull TextView tvReload) {
        this.rootView = rootView;
        this.btnOpenNet = btnOpenNet;
        this.ivLoading = ivLoading;
        this.tvReload = tvReload;
    }

    @NonNull
    public static LayoutTestErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes are not applied against a container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutTestErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; it is added after inflation if attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_test_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTestErrorBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id in its own variable, and the failing branch copies it into i.
        // For example, if btn_open_net and iv_loading exist but tv_reload does not, i becomes
        // R.id.tv_reload.
        int i = R.id.btn_open_net;
        Button btnOpenNet = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_open_net);
        if (btnOpenNet != null) {
            int i2 = R.id.iv_loading;
            ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_loading);
            if (ivLoading != null) {
                int i3 = R.id.tv_reload;
                TextView tvReload = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reload);
                if (tvReload != null) {
                    // A root that is not a RelativeLayout throws ClassCastException here.
                    return new LayoutTestErrorBinding((RelativeLayout) rootView, btnOpenNet, ivLoading, tvReload);
                }
                i = i3;
            } else {
                // iv_loading was not found, so the message must name it instead of the button's id
                // that i started with.
                i = i2;
            }
        }
        // Reached from any failed lookup; getResourceName turns the id left in i into its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

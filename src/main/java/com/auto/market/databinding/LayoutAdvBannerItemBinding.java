/*
 * Binds the layout_adv_banner_item layout: a RelativeLayout root holding one required ImageView.
 * inflate builds the tree and calls bind. bind looks the image up by id and either returns a
 * binding holding both views or throws a NullPointerException naming the missing id.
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

public final class LayoutAdvBannerItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBannerItem;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private; only bind calls it, and only after the image lookup has returned a non-null view.
     */
    private LayoutAdvBannerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBannerItem) {
        this.rootView = rootView;
        this.ivBannerItem = ivBannerItem;
    }

    @NonNull
    public static LayoutAdvBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutAdvBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the XML layout params apply to the root, while adding it stays a
        // separate step. That step needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_adv_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdvBannerItemBinding bind(@NonNull View rootView) {
        // findChildViewById returns null when no view with this id exists under the root, which
        // routes control to the throw below.
        ImageView ivBannerItem = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_banner_item);
        if (ivBannerItem != null) {
            // A root that is not a RelativeLayout throws ClassCastException here instead of the
            // missing-view exception.
            return new LayoutAdvBannerItemBinding((RelativeLayout) rootView, ivBannerItem);
        }
        // With only one required child, the id named in the message is fixed rather than tracked
        // in a variable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_banner_item)));
    }
}

/*
 * Binds the layout_adv layout: a RelativeLayout holding a BannerRollPagerView and a close
 * ImageView. inflate creates the tree and delegates to bind. bind looks the two children up in
 * order and throws a NullPointerException naming whichever id is missing first. The private
 * constructor sets each final field once.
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

import com.quamedex.banner.BannerRollPagerView;
import com.quamedex.market.R;

public final class LayoutAdvBinding implements ViewBinding {

    @NonNull
    public final BannerRollPagerView banner;

    @NonNull
    public final ImageView ivAdvClose;

    @NonNull
    private final RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Only bind calls this, after both lookups have succeeded, so neither field is ever null.
     */
    private LayoutAdvBinding(@NonNull RelativeLayout rootView, @NonNull BannerRollPagerView banner, @NonNull ImageView ivAdvClose) {
        this.rootView = rootView;
        this.banner = banner;
        this.ivAdvClose = ivAdvClose;
    }

    @NonNull
    public static LayoutAdvBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes are not resolved against any
        // container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; it is added after inflation and only when
        // attachToParent is true. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_adv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdvBinding bind(@NonNull View rootView) {
        // i starts as the banner id, so a missing banner is reported under that id. If banner is
        // found but iv_adv_close is not, i is replaced by i2 before the throw.
        int i = R.id.banner;
        BannerRollPagerView banner = (BannerRollPagerView) ViewBindings.findChildViewById(rootView, R.id.banner);
        if (banner != null) {
            int i2 = R.id.iv_adv_close;
            ImageView ivAdvClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_adv_close);
            if (ivAdvClose != null) {
                // The root is cast, not looked up; a root of another type throws
                // ClassCastException.
                return new LayoutAdvBinding((RelativeLayout) rootView, banner, ivAdvClose);
            }
            i = i2;
        }
        // getResourceName turns the id left in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

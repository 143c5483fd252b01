/*
 * Binds the item_light_app layout, a ConstraintLayout root with an AppCompatImageView icon and an
 * AppCompatTextView name. inflate creates the tree and passes it to bind, which looks up the icon
 * and then the name. bind either returns a binding with both set or throws with the resource name
 * of the first one missing.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemLightAppBinding implements ViewBinding {
    public final AppCompatImageView ivLightAppIcon;
    public final AppCompatTextView tvLightAppName;
    private final ConstraintLayout rootView;

    private ItemLightAppBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.ivLightAppIcon = appCompatImageView;
        this.tvLightAppName = appCompatTextView;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemLightAppBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The root is inflated with attachToRoot false and added by hand only when attachToParent is
     * true; viewGroup must then be non-null.
     */
    public static ItemLightAppBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_light_app, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemLightAppBinding bind(View view) {
        // missingId is reassigned before each lookup, so with the icon found and the name absent
        // the exception reports tv_light_app_name; a found view of the wrong class fails at its
        // cast instead.
        int missingId = R.id.iv_light_app_icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_light_app_icon);
        if (appCompatImageView != null) {
            missingId = R.id.tv_light_app_name;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_light_app_name);
            if (appCompatTextView != null) {
                return new ItemLightAppBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

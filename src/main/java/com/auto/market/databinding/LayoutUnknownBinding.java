/*
 * Binds the layout_unknown layout: a ConstraintLayout root with a back button, an error image, a
 * back container and a reload text view. inflate builds the tree and passes the root to bind. bind
 * checks four required ids in order and throws a NullPointerException naming the first one that is
 * absent. The private constructor stores the views once in final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.auto.market.widget.ReverseImageView;
import com.quamedex.market.R;

/**
 * getRoot returns a ConstraintLayout, so bind casts the root to that type before constructing.
 */
public final class LayoutUnknownBinding implements ViewBinding {

    @NonNull
    public final ReverseImageView ivBack;

    @NonNull
    public final ImageView ivSearchError;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout searchErrorBack;

    @NonNull
    public final TextView tvReload;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private; bind calls it only once all four lookups have returned non-null views.
     */
    private LayoutUnknownBinding(@NonNull ConstraintLayout rootView, @NonNull ReverseImageView ivBack, @NonNull ImageView ivSearchError, @NonNull RelativeLayout searchErrorBack, @NonNull TextView tvReload) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSearchError = ivSearchError;
        this.searchErrorBack = searchErrorBack;
        this.tvReload = tvReload;
    }

    @NonNull
    public static LayoutUnknownBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so layout params on the XML root are not resolved against any
        // container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutUnknownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; it is added afterwards only when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_unknown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUnknownBinding bind(@NonNull View rootView) {
        // Each nested lookup records its id, and its else branch copies that id into i. If iv_back
        // and iv_search_error exist but search_error_back is missing, i ends as
        // R.id.search_error_back.
        int i = R.id.iv_back;
        ReverseImageView ivBack = (ReverseImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack != null) {
            int i2 = R.id.iv_search_error;
            ImageView ivSearchError = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_search_error);
            if (ivSearchError != null) {
                int i3 = R.id.search_error_back;
                RelativeLayout searchErrorBack = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.search_error_back);
                if (searchErrorBack != null) {
                    int i4 = R.id.tv_reload;
                    TextView tvReload = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reload);
                    if (tvReload != null) {
                        // A root that is not a ConstraintLayout throws ClassCastException here
                        // rather than the missing-view exception.
                        return new LayoutUnknownBinding((ConstraintLayout) rootView, ivBack, ivSearchError, searchErrorBack, tvReload);
                    }
                    // Only tv_reload was missing, so its id replaces the iv_back id that i started
                    // with.
                    i = i4;
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        // Every failed lookup ends here; getResourceName turns the id left in i into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

/*
 * Binds the search_adapter_empty_view layout: a ConstraintLayout root with an error container, a
 * loading image, a progress bar and two text views, one for empty results and one for reload.
 * inflate builds the tree and passes the root to bind. bind looks up the five children in order
 * and throws a NullPointerException naming the first id it cannot find. The private constructor
 * keeps every view in a final field.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamedex.market.R;

public final class SearchAdapterEmptyViewBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout errorView;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvReload;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private; only bind constructs instances, after all five lookups have returned views.
     */
    private SearchAdapterEmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout errorView, @NonNull ImageView ivLoading, @NonNull ProgressBar progress, @NonNull TextView tvEmpty, @NonNull TextView tvReload) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.ivLoading = ivLoading;
        this.progress = progress;
        this.tvEmpty = tvEmpty;
        this.tvReload = tvReload;
    }

    @NonNull
    public static SearchAdapterEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so layout params on the XML root are not resolved against any
        // container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static SearchAdapterEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; it is added afterwards only if attachToParent is
        // true, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.search_adapter_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAdapterEmptyViewBinding bind(@NonNull View rootView) {
        // i starts as error_view's id and each failing else branch overwrites it. If error_view,
        // iv_loading and progress exist but tv_empty does not, i ends as R.id.tv_empty.
        int i = R.id.error_view;
        RelativeLayout errorView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.error_view);
        if (errorView != null) {
            int i2 = R.id.iv_loading;
            ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_loading);
            if (ivLoading != null) {
                int i3 = R.id.progress;
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
                if (progress != null) {
                    int i4 = R.id.tv_empty;
                    TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_empty);
                    if (tvEmpty != null) {
                        int i5 = R.id.tv_reload;
                        TextView tvReload = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_reload);
                        if (tvReload != null) {
                            // A root that is not a ConstraintLayout throws ClassCastException here
                            // instead of the missing-view exception.
                            return new SearchAdapterEmptyViewBinding((ConstraintLayout) rootView, errorView, ivLoading, progress, tvEmpty, tvReload);
                        }
                        // Only tv_reload was missing, so its id replaces the one i was initialised
                        // with.
                        i = i5;
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                i = i2;
            }
        }
        // Reached from any failed lookup; getResourceName turns the id left in i into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

/*
 * Binds the tab_main_layout layout: a ConstraintLayout root holding one AppCompatTextView for the
 * tab label. inflate builds the tree and calls bind. bind looks up tab_tv and either returns a
 * binding holding both views or throws a NullPointerException naming that id.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quamedex.market.R;

public final class TabMainLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tabTv;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private; bind calls it only after tab_tv has been found.
     */
    private TabMainLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tabTv) {
        this.rootView = rootView;
        this.tabTv = tabTv;
    }

    @NonNull
    public static TabMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes are not applied against a container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static TabMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; it is added afterwards only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabMainLayoutBinding bind(@NonNull View rootView) {
        // The cast requires tab_tv to be an AppCompatTextView, or it throws ClassCastException; a
        // missing view gives null and leads to the throw.
        AppCompatTextView tabTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tab_tv);
        if (tabTv != null) {
            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new TabMainLayoutBinding((ConstraintLayout) rootView, tabTv);
        }
        // With one required child, the message always names tab_tv.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tab_tv)));
    }
}

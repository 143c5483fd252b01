/*
 * Binds the item_information layout, whose root is itself the one AppCompatTextView, so getRoot
 * and tvInformation return the same object.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ItemInformationBinding implements ViewBinding {
    private final AppCompatTextView rootView;
    public final AppCompatTextView tvInformation;

    private ItemInformationBinding(AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = appCompatTextView;
        this.tvInformation = appCompatTextView2;
    }

    @Override // ViewBinding
    public AppCompatTextView getRoot() {
        return this.rootView;
    }

    public static ItemInformationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true the unattached root is added to viewGroup afterwards, so
     * viewGroup must not be null in that case.
     */
    public static ItemInformationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_information, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemInformationBinding bind(View view) {
        // No child lookup happens here: a null view fails with the message rootView, a root of
        // another class fails at the cast, and otherwise the same view fills both constructor
        // arguments.
        Objects.requireNonNull(view, "rootView");
        AppCompatTextView appCompatTextView = (AppCompatTextView) view;
        return new ItemInformationBinding(appCompatTextView, appCompatTextView);
    }
}

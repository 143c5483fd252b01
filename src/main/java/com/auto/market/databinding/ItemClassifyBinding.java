/*
 * Wraps the item_classify layout, whose only bound view is its ConstraintLayout root; inflate
 * builds the tree from the layout and passes it to bind, which checks it and stores it.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ItemClassifyBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ItemClassifyBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemClassifyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated unattached and then added by hand when attachToParent is true, which
     * needs viewGroup to be non-null.
     */
    public static ItemClassifyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_classify, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemClassifyBinding bind(View view) {
        // A null view fails here with the message rootView; a non-null view that is not a
        // ConstraintLayout fails at the cast.
        Objects.requireNonNull(view, "rootView");
        return new ItemClassifyBinding((ConstraintLayout) view);
    }
}

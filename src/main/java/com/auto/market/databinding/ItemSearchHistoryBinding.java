/*
 * Binds the item_search_history layout, whose root is the single TextView, so getRoot and
 * tvHistory return the same object.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ItemSearchHistoryBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView tvHistory;

    private ItemSearchHistoryBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.tvHistory = textView2;
    }

    @Override // ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemSearchHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true the unattached root is added to viewGroup afterwards, so
     * viewGroup must be non-null then.
     */
    public static ItemSearchHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_search_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemSearchHistoryBinding bind(View view) {
        // Only the root is checked: null fails with the message rootView, a non-TextView fails at
        // the cast, and otherwise the one view fills both fields.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new ItemSearchHistoryBinding(textView, textView);
    }
}

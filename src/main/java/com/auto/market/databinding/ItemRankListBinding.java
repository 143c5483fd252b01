/*
 * Binds the item_rank_list layout, a RelativeLayout root holding a RecyclerView and a title
 * TextView. inflate builds the tree and passes it to bind, which finds the RecyclerView first and
 * the title second and returns a binding only when both exist.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRankListBinding implements ViewBinding {
    public final RecyclerView rankAppRv;
    private final RelativeLayout rootView;
    public final TextView title;

    private ItemRankListBinding(RelativeLayout relativeLayout, RecyclerView recyclerView, TextView textView) {
        this.rootView = relativeLayout;
        this.rankAppRv = recyclerView;
        this.title = textView;
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemRankListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflated root is added to viewGroup only when attachToParent is true, and viewGroup must
     * then be non-null.
     */
    public static ItemRankListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_rank_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemRankListBinding bind(View view) {
        // missingId follows the pending lookup, so a present RecyclerView with no title yields an
        // exception naming title; a view of the wrong class under either id fails at its cast.
        int missingId = R.id.rank_app_rv;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rank_app_rv);
        if (recyclerView != null) {
            missingId = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (textView != null) {
                return new ItemRankListBinding((RelativeLayout) view, recyclerView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

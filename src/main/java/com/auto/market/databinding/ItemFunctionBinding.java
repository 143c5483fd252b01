/*
 * Binds the item_function layout, a RelativeLayout root with one title TextView, by inflating the
 * tree and then binding it.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFunctionBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView titleTv;

    private ItemFunctionBinding(RelativeLayout relativeLayout, TextView textView) {
        this.rootView = relativeLayout;
        this.titleTv = textView;
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemFunctionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches directly; the root is added to viewGroup afterwards only when
     * attachToParent is true, and viewGroup must then be non-null.
     */
    public static ItemFunctionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_function, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemFunctionBinding bind(View view) {
        // With one required child there is no missingId to track: a null result always throws with
        // the name of title_tv, and a root that is not a RelativeLayout fails at the cast.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title_tv);
        if (textView != null) {
            return new ItemFunctionBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title_tv)));
    }
}

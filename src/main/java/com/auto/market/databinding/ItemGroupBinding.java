/*
 * Binds the item_group layout: a RelativeLayout root holding a divider view, a group name TextView
 * and a SwitchCompat. inflate builds the tree and hands it to bind, which checks the three
 * children in order and either returns a binding with all of them set or throws, naming the first
 * one absent.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGroupBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind applies no cast to it and any view class with this id is
     * accepted.
     */
    public final View divider;
    public final TextView itemGroupNameTv;
    private final RelativeLayout rootView;
    public final SwitchCompat switcher;

    private ItemGroupBinding(RelativeLayout relativeLayout, View view, TextView textView, SwitchCompat switchCompat) {
        this.rootView = relativeLayout;
        this.divider = view;
        this.itemGroupNameTv = textView;
        this.switcher = switchCompat;
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemGroupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The tree is inflated unattached and added to viewGroup only when attachToParent is true,
     * which then needs a non-null viewGroup.
     */
    public static ItemGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_group, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemGroupBinding bind(View view) {
        // missingId moves ahead of each lookup; for example, with divider and name found but no
        // switcher, the throw below reports switcher.
        int missingId = R.id.divider;
        View dividerView = ViewBindings.findChildViewById(view, R.id.divider);
        if (dividerView != null) {
            missingId = R.id.item_group_name_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.item_group_name_tv);
            if (textView != null) {
                missingId = R.id.switcher;
                SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switcher);
                if (switchCompat != null) {
                    return new ItemGroupBinding((RelativeLayout) view, dividerView, textView, switchCompat);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

/*
 * Binds the item_commend_app layout, a FrameLayout root holding an icon ImageView and a name
 * TextView. inflate creates the tree from the layout and passes it to bind, which finds both
 * children and either returns the binding or throws, so callers get either every field set or no
 * binding at all.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCommendAppBinding implements ViewBinding {
    public final ImageView appIconIv;
    public final TextView appNameTv;
    private final FrameLayout rootView;

    private ItemCommendAppBinding(FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.rootView = frameLayout;
        this.appIconIv = imageView;
        this.appNameTv = textView;
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemCommendAppBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent adds the inflated root to viewGroup after inflation rather than during it;
     * with true, viewGroup must be non-null.
     */
    public static ItemCommendAppBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_commend_app, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemCommendAppBinding bind(View view) {
        // The icon is looked up first, then the name; missingId tracks whichever lookup is
        // pending, so if the icon is present but the name is not, the exception names app_name_tv.
        int missingId = R.id.app_icon_iv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.app_icon_iv);
        if (imageView != null) {
            missingId = R.id.app_name_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.app_name_tv);
            if (textView != null) {
                return new ItemCommendAppBinding((FrameLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

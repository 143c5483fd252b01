/*
 * Binds the item_rank_app_list layout: a RelativeLayout root with a rank ImageView, a rank
 * TextView, a line view, and an icon and name for the ranked app. inflate builds the tree from the
 * layout and hands it to bind, which looks up the five children in a fixed order. bind returns a
 * binding only when all five are found, so every public field is non-null; otherwise it throws,
 * naming the first id it could not find.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRankAppListBinding implements ViewBinding {
    public final ImageView appRankIv;
    public final TextView appRankTv;
    /**
     * Kept as plain View, so bind accepts any view class under the line id without a cast.
     */
    public final View line;
    public final ImageView rankAppIconIv;
    public final TextView rankAppNameTv;
    private final RelativeLayout rootView;

    private ItemRankAppListBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, View view, ImageView imageView2, TextView textView2) {
        this.rootView = relativeLayout;
        this.appRankIv = imageView;
        this.appRankTv = textView;
        this.line = view;
        this.rankAppIconIv = imageView2;
        this.rankAppNameTv = textView2;
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemRankAppListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches; the root is added to viewGroup afterwards only when attachToParent
     * is true, which needs a non-null viewGroup.
     */
    public static ItemRankAppListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_rank_app_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemRankAppListBinding bind(View view) {
        // missingId is set before each lookup and is left at the one that returned null; for
        // example, if app_rank_iv, app_rank_tv and line are found but rank_app_icon_iv is not, the
        // exception names rank_app_icon_iv and rank_app_name_tv is never looked up.
        int missingId = R.id.app_rank_iv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.app_rank_iv);
        if (imageView != null) {
            missingId = R.id.app_rank_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.app_rank_tv);
            if (textView != null) {
                missingId = R.id.line;
                View lineView = ViewBindings.findChildViewById(view, R.id.line);
                if (lineView != null) {
                    missingId = R.id.rank_app_icon_iv;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.rank_app_icon_iv);
                    if (imageView2 != null) {
                        missingId = R.id.rank_app_name_tv;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.rank_app_name_tv);
                        if (textView2 != null) {
                            return new ItemRankAppListBinding((RelativeLayout) view, imageView, textView, lineView, imageView2, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

/*
 * Binds the views of the item_classify_app layout to typed fields, with a RelativeLayout root that
 * also fills classifyRoot. inflate builds the view tree from the layout and hands it to bind. bind
 * looks up the six child ids in a fixed order and either returns a fully filled binding or throws,
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding exists only when all its views were found.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.auto.market.widget.ProgressButton;
import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemClassifyAppBinding implements ViewBinding {
    public final ImageView appIconIv;
    public final TextView appNameTv;
    public final RelativeLayout classifyRoot;
    public final ProgressButton downloadBtn;
    public final ImageView ivStar;
    public final LinearLayout tagLl;
    public final TextView tvStart;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null; the first and fourth arguments are the same RelativeLayout.
     */
    private ItemClassifyAppBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, RelativeLayout relativeLayout2, ProgressButton progressButton, ImageView imageView2, LinearLayout linearLayout, TextView textView2) {
        this.rootView = relativeLayout;
        this.appIconIv = imageView;
        this.appNameTv = textView;
        this.classifyRoot = relativeLayout2;
        this.downloadBtn = progressButton;
        this.ivStar = imageView2;
        this.tagLl = linearLayout;
        this.tvStart = textView2;
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    /**
     * Held privately and exposed through getRoot; it refers to the same object as classifyRoot.
     */
    private final RelativeLayout rootView;
    public static ItemClassifyAppBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent's layout params still apply to the new root, then
     * adds it to viewGroup only when attachToParent is true; that case needs a non-null viewGroup,
     * which the one-argument overload never supplies.
     */
    public static ItemClassifyAppBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_classify_app, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    public static ItemClassifyAppBinding bind(View view) {
        // missingId is set to each id just before its lookup, so when a lookup returns null the
        // throw below reports that id; for example, a missing tv_start leaves missingId at
        // R.id.tv_start after the five earlier lookups succeed.
        int missingId = R.id.app_icon_iv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.app_icon_iv);
        if (imageView != null) {
            missingId = R.id.app_name_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.app_name_tv);
            if (textView != null) {
                // The root view doubles as classifyRoot.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                missingId = R.id.download_btn;
                ProgressButton progressButton = (ProgressButton) ViewBindings.findChildViewById(view, R.id.download_btn);
                if (progressButton != null) {
                    missingId = R.id.iv_star;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_star);
                    if (imageView2 != null) {
                        missingId = R.id.tag_ll;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tag_ll);
                        if (linearLayout != null) {
                            missingId = R.id.tv_start;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_start);
                            if (textView2 != null) {
                                return new ItemClassifyAppBinding(relativeLayout, imageView, textView, relativeLayout, progressButton, imageView2, linearLayout, textView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

/*
 * Binds the item_recommend_subject layout: a LinearLayout root with an app icon, an app name and a
 * ProgressButton. inflate builds the tree from the layout and passes it to bind, which checks the
 * three children in order. The result is a binding with every field set, or a NullPointerException
 * naming the first child not found.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.auto.market.widget.ProgressButton;
import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRecommendSubjectBinding implements ViewBinding {
    public final ImageView appIconIv;
    public final TextView appNameTv;
    public final ProgressButton downloadProgress;
    private final LinearLayout rootView;

    private ItemRecommendSubjectBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, ProgressButton progressButton) {
        this.rootView = linearLayout;
        this.appIconIv = imageView;
        this.appNameTv = textView;
        this.downloadProgress = progressButton;
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemRecommendSubjectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The root is inflated unattached and added to viewGroup only when attachToParent is true,
     * which then requires viewGroup to be non-null.
     */
    public static ItemRecommendSubjectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_recommend_subject, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemRecommendSubjectBinding bind(View view) {
        // missingId advances before each of the three lookups; for example, with the icon and name
        // found but no download_progress, the throw reports download_progress. Each found view is
        // cast to its field type, so a mismatch there throws ClassCastException instead.
        int missingId = R.id.app_icon_iv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.app_icon_iv);
        if (imageView != null) {
            missingId = R.id.app_name_tv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.app_name_tv);
            if (textView != null) {
                missingId = R.id.download_progress;
                ProgressButton progressButton = (ProgressButton) ViewBindings.findChildViewById(view, R.id.download_progress);
                if (progressButton != null) {
                    return new ItemRecommendSubjectBinding((LinearLayout) view, imageView, textView, progressButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}

/*
 * Gives typed access to the activity_light_webview layout: a ConstraintLayout root holding three
 * ImageViews, a TextView and a WebView. bind looks up the five children by ID in a fixed order and
 * throws NullPointerException naming the first absent one. inflate builds the tree and then calls
 * bind. The root is exposed both through getRoot() and as the public root field.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityLightWebviewBinding implements ViewBinding {
    /**
     * iv_back is typed as a plain ImageView here, so any ImageView subclass under that ID passes
     * the cast.
     */
    public final ImageView ivBack;
    public final ImageView ivClose;
    public final ImageView ivScale;
    /**
     * Same object as rootView; bind passes the root for both.
     */
    public final ConstraintLayout root;
    private final ConstraintLayout rootView;
    public final TextView tvKugou;
    public final WebView webviewLight;

    private ActivityLightWebviewBinding(ConstraintLayout constraintLayout, ImageView ivBack, ImageView ivClose, ImageView ivScale, ConstraintLayout root, TextView tvKugou, WebView webView) {
        this.rootView = constraintLayout;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivScale = ivScale;
        this.root = root;
        this.tvKugou = tvKugou;
        this.webviewLight = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLightWebviewBinding bind(View view) {
        int i = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (ivBack != null) {
            i = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
            if (ivClose != null) {
                i = R.id.iv_scale;
                ImageView ivScale = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_scale);
                if (ivScale != null) {
                    // The root is cast between lookups, after the three ImageViews are found, and
                    // i is not changed for it; a root that is not a ConstraintLayout throws
                    // ClassCastException at this point.
                    ConstraintLayout root = (ConstraintLayout) view;
                    i = R.id.tv_kugou;
                    TextView tvKugou = (TextView) ViewBindings.findChildViewById(view, R.id.tv_kugou);
                    if (tvKugou != null) {
                        i = R.id.webview_light;
                        // The WebView is only located here; bind applies no settings to it.
                        WebView webviewLight = (WebView) ViewBindings.findChildViewById(view, R.id.webview_light);
                        if (webviewLight != null) {
                            return new ActivityLightWebviewBinding(root, ivBack, ivClose, ivScale, root, tvKugou, webviewLight);
                        }
                    }
                }
            }
        }
        // With tv_kugou missing, i holds R.id.tv_kugou and the message ends in id/tv_kugou.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityLightWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLightWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false returns the layout root for bind; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_light_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

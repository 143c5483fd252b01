/*
 * Binds the item_preview layout, whose root is the single ImageView, so getRoot and picIv return
 * the same object.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ItemPreviewBinding implements ViewBinding {
    public final ImageView picIv;
    private final ImageView rootView;

    private ItemPreviewBinding(ImageView imageView, ImageView imageView2) {
        this.rootView = imageView;
        this.picIv = imageView2;
    }

    @Override // ViewBinding
    public ImageView getRoot() {
        return this.rootView;
    }

    public static ItemPreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates unattached, then adds the root to viewGroup only when attachToParent is true, which
     * needs a non-null viewGroup.
     */
    public static ItemPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_preview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemPreviewBinding bind(View view) {
        // A null view fails here with the message rootView; any non-null view must be an
        // ImageView, and it is passed as both root and picIv.
        Objects.requireNonNull(view, "rootView");
        ImageView imageView = (ImageView) view;
        return new ItemPreviewBinding(imageView, imageView);
    }
}

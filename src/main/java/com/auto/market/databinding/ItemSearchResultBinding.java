/*
 * Binds the item_search_result layout's views to typed fields, so callers reach the icon, name,
 * download button, tag row and start widgets without looking each one up. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required child by id and
 * throws a NullPointerException naming the first id it cannot find. The root RelativeLayout is
 * stored twice, as rootView and as classifyRoot, and every field is final once bind returns.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.auto.market.widget.ProgressButton;
import com.quamedex.market.R;

public final class ItemSearchResultBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView appIconIv;

    @NonNull
    public final TextView appNameTv;

    @NonNull
    public final RelativeLayout classifyRoot;

    @NonNull
    public final ProgressButton downloadBtn;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final LinearLayout tagLl;

    @NonNull
    public final TextView tvStart;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so the only way to get an instance is through bind, which passes non-null views for
     * every field.
     */
    private ItemSearchResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIconIv, @NonNull TextView appNameTv, @NonNull RelativeLayout classifyRoot, @NonNull ProgressButton downloadBtn, @NonNull ImageView ivStart, @NonNull LinearLayout tagLl, @NonNull TextView tvStart) {
        this.rootView = rootView;
        this.appIconIv = appIconIv;
        this.appNameTv = appNameTv;
        this.classifyRoot = classifyRoot;
        this.downloadBtn = downloadBtn;
        this.ivStart = ivStart;
        this.tagLl = tagLl;
        this.tvStart = tvStart;
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container to resolve the root's layout_*
        // attributes against.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; attaching happens afterwards so bind still
        // gets the root. A non-null parent still lets the inflater build the root's layout params.
        // If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View rootView) {
        // i holds the id of the lookup in progress so the final throw can name it. For example, if
        // app_name_tv is absent, i is R.id.app_name_tv when control falls through to the throw.
        int i = R.id.app_icon_iv;
        ImageView appIconIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.app_icon_iv);
        if (appIconIv != null) {
            i = R.id.app_name_tv;
            TextView appNameTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_name_tv);
            if (appNameTv != null) {
                // The root is cast instead of looked up, so classifyRoot and rootView are the same
                // object. A root of any other type fails here with ClassCastException, not the
                // missing-view exception.
                RelativeLayout classifyRoot = (RelativeLayout) rootView;
                // The remaining four lookups record their id in i2 instead of i.
                int i2 = R.id.download_btn;
                ProgressButton downloadBtn = (ProgressButton) ViewBindings.findChildViewById(rootView, R.id.download_btn);
                if (downloadBtn != null) {
                    i2 = R.id.iv_start;
                    ImageView ivStart = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_start);
                    if (ivStart != null) {
                        i2 = R.id.tag_ll;
                        LinearLayout tagLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tag_ll);
                        if (tagLl != null) {
                            i2 = R.id.tv_start;
                            TextView tvStart = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_start);
                            if (tvStart != null) {
                                return new ItemSearchResultBinding(classifyRoot, appIconIv, appNameTv, classifyRoot, downloadBtn, ivStart, tagLl, tvStart);
                            }
                        }
                    }
                }
                // Reached when download_btn, iv_start, tag_ll or tv_start is missing; copies that
                // id into i so the message names the view that failed.
                i = i2;
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message reads
        // as the id's name rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

/*
 * Wraps the item_subject layout, whose root is a single RoundedImageView with no child views to
 * look up. inflate builds the view and hands it to bind, which only checks for null and casts, so
 * getRoot is the only accessor.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quamedex.market.R;

import java.util.Objects;

public final class ItemSubjectBinding implements ViewBinding {

    @NonNull
    private final RoundedImageView rootView;

    @Override
    @NonNull
    public RoundedImageView getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind.
     */
    private ItemSubjectBinding(@NonNull RoundedImageView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root to parent by hand when asked. That step
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_subject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubjectBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is "rootView". A root
        // that is not a RoundedImageView fails at the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ItemSubjectBinding((RoundedImageView) rootView);
    }
}

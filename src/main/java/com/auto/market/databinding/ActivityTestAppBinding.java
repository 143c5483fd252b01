/*
 * Binds the activity_test_app layout, a ConstraintLayout root, to a ReverseImageView, a
 * RecyclerView and a TextView found by id. inflate builds the tree and passes it to bind, which
 * creates the binding only when all three are found.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.auto.market.widget.ReverseImageView;
import com.quamedex.market.R;

public final class ActivityTestAppBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ReverseImageView ivBack;

    public final RecyclerView rvTestApp;
    public final TextView tvBack;

    /**
     * Only bind calls this, and every argument has already been checked for null.
     */
    private ActivityTestAppBinding(ConstraintLayout constraintLayout, ReverseImageView reverseImageView, RecyclerView recyclerView, TextView textView) {
        this.rootView = constraintLayout;
        this.ivBack = reverseImageView;
        this.rvTestApp = recyclerView;
        this.tvBack = textView;
    }

    /**
     * The first null from ViewBindings.findChildViewById stops the chain, and i then names that id in the exception. A root
     * that is not a ConstraintLayout throws ClassCastException.
     */
    public static ActivityTestAppBinding bind(View view) {
        int i = R.id.iv_back;
        ReverseImageView reverseImageView = (ReverseImageView) ViewBindings.findChildViewById(view, i);
        if (reverseImageView != null) {
            i = R.id.rv_test_app;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.tv_back;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // With iv_back, rv_test_app and tv_back all present, three non-null results
                    // lead here. If rv_test_app were absent, tv_back would never be searched and
                    // the message would name rv_test_app.
                    return new ActivityTestAppBinding((ConstraintLayout) view, reverseImageView, recyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityTestAppBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityTestAppBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so inflate returns the layout root rather than viewGroup. z
        // decides whether addView attaches it, and a true z requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_test_app, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

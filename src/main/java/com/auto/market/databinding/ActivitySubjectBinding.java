/*
 * Binds the activity_subject layout, rooted at a FrameLayout, to five children found by id plus
 * the root, which also serves as detailsContainer. inflate builds the tree and passes it to bind.
 * bind returns a binding only when every child is present, and otherwise throws naming the first
 * missing id.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.auto.market.widget.ReverseImageView;
import com.quamedex.market.R;

public final class ActivitySubjectBinding implements ViewBinding {

    /**
     * rootView and detailsContainer hold the same FrameLayout.
     */
    private final FrameLayout rootView;

    public final TextView backHomeTv;
    public final FrameLayout detailsContainer;
    public final TextView downloadAllTv;
    public final ReverseImageView ivBack;
    public final RecyclerView recommendSubjectAppRv;
    public final RelativeLayout successView;

    /**
     * bind passes the root as both the first and the third argument. textView and textView2 share
     * a type, so their order must be kept, because swapping them would still compile.
     */
    private ActivitySubjectBinding(FrameLayout frameLayout, TextView textView, FrameLayout frameLayout2, TextView textView2, ReverseImageView reverseImageView, RecyclerView recyclerView, RelativeLayout relativeLayout) {
        this.rootView = frameLayout;
        this.backHomeTv = textView;
        this.detailsContainer = frameLayout2;
        this.downloadAllTv = textView2;
        this.ivBack = reverseImageView;
        this.recommendSubjectAppRv = recyclerView;
        this.successView = relativeLayout;
    }

    /**
     * The first null from ViewBindings.findChildViewById stops the chain, and i keeps that id for the message.
     * detailsContainer is never looked up by id; it is the root itself.
     */
    public static ActivitySubjectBinding bind(View view) {
        int i = R.id.back_home_tv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The cast happens after only back_home_tv has been found, so a root that is not a
            // FrameLayout throws ClassCastException before any later id is checked.
            FrameLayout frameLayout = (FrameLayout) view;
            i = R.id.download_all_tv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.iv_back;
                ReverseImageView reverseImageView = (ReverseImageView) ViewBindings.findChildViewById(view, i);
                if (reverseImageView != null) {
                    i = R.id.recommend_subject_app_rv;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.success_view;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                        if (relativeLayout != null) {
                            return new ActivitySubjectBinding(frameLayout, textView, frameLayout, textView2, reverseImageView, recyclerView, relativeLayout);
                        }
                    }
                }
            }
        }
        // For example, if success_view is the only missing id, four lookups succeed and i ends at
        // R.id.success_view, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivitySubjectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySubjectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so inflate returns the FrameLayout root itself. z then decides
        // whether addView attaches it, and a true z needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_subject, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child still throws once the root is inside
        // viewGroup.
        return bind(inflate);
    }

    /**
     * Narrows the return type to FrameLayout. This is the same object callers also reach as
     * detailsContainer.
     */
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

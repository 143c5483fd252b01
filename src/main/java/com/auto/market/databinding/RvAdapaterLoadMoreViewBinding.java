/*
 * Binds the rv_adapater_load_more_view layout: a FrameLayout root holding four state containers
 * (load complete, load end, load fail, loading), a progress bar and two text views. inflate builds
 * the tree and delegates to bind. bind looks up the seven children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The private constructor stores each
 * view once in a final field for callers to show, hide or update.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.quamedex.market.R;

public final class RvAdapaterLoadMoreViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout loadMoreLoadCompleteView;

    @NonNull
    public final FrameLayout loadMoreLoadEndView;

    @NonNull
    public final FrameLayout loadMoreLoadFailView;

    @NonNull
    public final LinearLayout loadMoreLoadingView;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView loadingText;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvPrompt;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Private; bind is the only caller and passes it seven non-null children plus the cast root.
     */
    private RvAdapaterLoadMoreViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadMoreLoadCompleteView, @NonNull FrameLayout loadMoreLoadEndView, @NonNull FrameLayout loadMoreLoadFailView, @NonNull LinearLayout loadMoreLoadingView, @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText, @NonNull TextView tvPrompt) {
        this.rootView = rootView;
        this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
        this.loadMoreLoadEndView = loadMoreLoadEndView;
        this.loadMoreLoadFailView = loadMoreLoadFailView;
        this.loadMoreLoadingView = loadMoreLoadingView;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.tvPrompt = tvPrompt;
    }

    @NonNull
    public static RvAdapaterLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes are not resolved against any
        // container.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RvAdapaterLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; it is added afterwards only when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.rv_adapater_load_more_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvAdapaterLoadMoreViewBinding bind(@NonNull View rootView) {
        // Lookups run in declaration order, and each one's id sits in its own variable until a
        // failure copies it into i. For example, if the first four containers exist but
        // loading_progress does not, control takes the else branch that sets i to
        // R.id.loading_progress, and the message names that id.
        int i = R.id.load_more_load_complete_view;
        FrameLayout loadMoreLoadCompleteView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.load_more_load_complete_view);
        if (loadMoreLoadCompleteView != null) {
            int i2 = R.id.load_more_load_end_view;
            FrameLayout loadMoreLoadEndView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.load_more_load_end_view);
            if (loadMoreLoadEndView != null) {
                int i3 = R.id.load_more_load_fail_view;
                FrameLayout loadMoreLoadFailView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.load_more_load_fail_view);
                if (loadMoreLoadFailView != null) {
                    int i4 = R.id.load_more_loading_view;
                    LinearLayout loadMoreLoadingView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.load_more_loading_view);
                    if (loadMoreLoadingView != null) {
                        int i5 = R.id.loading_progress;
                        ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_progress);
                        if (loadingProgress != null) {
                            int i6 = R.id.loading_text;
                            TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.loading_text);
                            if (loadingText != null) {
                                int i7 = R.id.tv_prompt;
                                TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_prompt);
                                if (tvPrompt != null) {
                                    // Casting the root to FrameLayout throws ClassCastException if
                                    // the inflated root is another type.
                                    return new RvAdapaterLoadMoreViewBinding((FrameLayout) rootView, loadMoreLoadCompleteView, loadMoreLoadEndView, loadMoreLoadFailView, loadMoreLoadingView, loadingProgress, loadingText, tvPrompt);
                                }
                                // Only tv_prompt was missing, so i takes its id in place of the
                                // first container's id.
                                i = i7;
                            } else {
                                i = i6;
                            }
                        } else {
                            i = i5;
                        }
                    } else {
                        i = i4;
                    }
                } else {
                    i = i3;
                }
            } else {
                // load_more_load_end_view was missing; the earlier complete view was found, so its
                // id no longer applies.
                i = i2;
            }
        }
        // Every failed lookup in the chain falls through to here; getResourceName turns the id
        // left in i into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

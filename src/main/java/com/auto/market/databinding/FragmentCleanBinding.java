/*
 * Binds the fragment_clean layout, a NestedScrollView holding a button, a storage section, three
 * divider views, a progress image, three clickable rows and six text views. The inflate overloads
 * build the tree and pass it to bind. bind looks up the 15 children by id, one after another. Only
 * when all are found does it cast the root and call the private constructor. The first id not
 * found aborts with a NullPointerException naming it. Callers then read the public final fields
 * and reach the scroll view through getRoot.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

/**
 * Any instance comes from bind after all 15 child lookups succeeded, so none of its fields is
 * null.
 */
public final class FragmentCleanBinding implements ViewBinding {
    public final Button btnClean;
    public final LinearLayoutCompat layoutStorage;
    /**
     * Plain View like line2 and line3, stored without a cast; their ids here are line, line2 and
     * line3, without the underscore used in the about layout.
     */
    public final View line;
    public final View line2;
    public final View line3;
    /**
     * Cast to AppCompatImageView, so the element with id progress must be that class or a
     * subclass, not some other progress widget.
     */
    public final AppCompatImageView progress;
    public final RelativeLayout rlApkManage;
    public final RelativeLayout rlDeepClean;
    public final RelativeLayout rlNetTest;
    /**
     * The view handed to bind itself, not a looked-up child; exposed only through getRoot.
     */
    private final NestedScrollView rootView;
    public final TextView tvApkManage;
    public final TextView tvCleanSize;
    public final TextView tvDeepClean;
    public final TextView tvNetTest;
    public final TextView tvStorage;
    public final TextView tvTotalSize;

    /**
     * Private, so bind is the only caller and every argument has been checked for null before it
     * runs.
     */
    private FragmentCleanBinding(NestedScrollView rootView, Button btnClean, LinearLayoutCompat layoutStorage, View line, View line2, View line3, AppCompatImageView progress, RelativeLayout rlApkManage, RelativeLayout rlDeepClean, RelativeLayout rlNetTest, TextView tvApkManage, TextView tvCleanSize, TextView tvDeepClean, TextView tvNetTest, TextView tvStorage, TextView tvTotalSize) {
        this.rootView = rootView;
        this.btnClean = btnClean;
        this.layoutStorage = layoutStorage;
        this.line = line;
        this.line2 = line2;
        this.line3 = line3;
        this.progress = progress;
        this.rlApkManage = rlApkManage;
        this.rlDeepClean = rlDeepClean;
        this.rlNetTest = rlNetTest;
        this.tvApkManage = tvApkManage;
        this.tvCleanSize = tvCleanSize;
        this.tvDeepClean = tvDeepClean;
        this.tvNetTest = tvNetTest;
        this.tvStorage = tvStorage;
        this.tvTotalSize = tvTotalSize;
    }

    /**
     * Inflates with no parent, so the root's layout attributes have no container to build
     * parameters from.
     */
    public static FragmentCleanBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Narrows ViewBinding.getRoot to NestedScrollView, returning the same view that was given to
     * bind.
     */
    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup runs only if the previous one succeeded, and id is updated before each one, so
     * the thrown message names the first child not found. Example: with btn_clean and
     * layout_storage present but line absent, id is R.id.line when the third lookup returns null,
     * and the twelve lookups after it never run.
     */
    public static FragmentCleanBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.btn_clean;
        Button btnClean = (Button) ViewBindings.findChildViewById(view, id);
        if (btnClean != null) {
            id = R.id.layout_storage;
            LinearLayoutCompat layoutStorage = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (layoutStorage != null) {
                id = R.id.line;
                // No cast is needed because the field type is View itself, so any view class with
                // this id is accepted.
                View line = ViewBindings.findChildViewById(view, id);
                if (line != null) {
                    id = R.id.line2;
                    View line2 = ViewBindings.findChildViewById(view, id);
                    if (line2 != null) {
                        id = R.id.line3;
                        View line3 = ViewBindings.findChildViewById(view, id);
                        if (line3 != null) {
                            id = R.id.progress;
                            AppCompatImageView progress = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (progress != null) {
                                id = R.id.rl_apk_manage;
                                RelativeLayout rlApkManage = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (rlApkManage != null) {
                                    id = R.id.rl_deep_clean;
                                    RelativeLayout rlDeepClean = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (rlDeepClean != null) {
                                        id = R.id.rl_net_test;
                                        RelativeLayout rlNetTest = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (rlNetTest != null) {
                                            id = R.id.tv_apk_manage;
                                            TextView tvApkManage = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvApkManage != null) {
                                                id = R.id.tv_clean_size;
                                                TextView tvCleanSize = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvCleanSize != null) {
                                                    id = R.id.tv_deep_clean;
                                                    TextView tvDeepClean = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvDeepClean != null) {
                                                        id = R.id.tv_net_test;
                                                        TextView tvNetTest = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvNetTest != null) {
                                                            id = R.id.tv_storage;
                                                            TextView tvStorage = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvStorage != null) {
                                                                id = R.id.tv_total_size;
                                                                TextView tvTotalSize = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (tvTotalSize != null) {
                                                                    // The root is cast to NestedScrollView only here,
                                                                    // after all children are found, so a root of another
                                                                    // type surfaces as ClassCastException at this point.
                                                                    return new FragmentCleanBinding((NestedScrollView) view, btnClean, layoutStorage, line, line2, line3, progress, rlApkManage, rlDeepClean, rlNetTest, tvApkManage, tvCleanSize, tvDeepClean, tvNetTest, tvStorage, tvTotalSize);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the integer id to its resource name so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * attachToParent true requires a non-null viewGroup, since addView is called on it directly.
     */
    public static FragmentCleanBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout parameters, while attachToRoot stays false so the inflater
        // returns the layout root that bind expects, not the parent.
        View root = layoutInflater.inflate(R.layout.fragment_clean, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding happens after any addView, so a failed lookup throws after the root may already
        // be in viewGroup.
        return bind(root);
    }
}

/*
 * Ties the activity_net_work_test layout to sixteen typed view references under a ConstraintLayout
 * root. inflate builds the tree from R.layout.activity_net_work_test, can add it to a parent, and
 * passes it to bind. bind must find all sixteen children before the private constructor runs, so
 * one missing child means no binding at all. getRoot then exposes the root, while the children are
 * reached through the public final fields.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.auto.market.widget.ReverseImageView;
import com.quamedex.market.R;

public final class ActivityNetWorkTestBinding implements ViewBinding {

    /**
     * The inflated root. It is not among the sixteen looked-up children and is returned only by
     * getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field is final, and once bind returns it refers to a view found under the root.
     * Callers can use these fields without null checks.
     */
    public final Button btnRetestSpeed;

    /**
     * clContent and clTestResult are ConstraintLayouts found by id among the root's children. They
     * are separate views from the root held in rootView.
     */
    public final ConstraintLayout clContent;
    public final ConstraintLayout clTestResult;
    public final FrameLayout flError;
    /**
     * ReverseImageView is an app widget. bind casts the view with id iv_back to it, so a view of
     * another class there throws ClassCastException.
     */
    public final ReverseImageView ivBack;
    public final RelativeLayout layoutBack;
    public final TextView tvAverageSpeed;
    public final TextView tvAverageSpeedValue;
    public final TextView tvBack;
    /**
     * The current-speed views are typed AppCompatTextView, unlike the average-speed ones, so bind
     * casts them to that narrower type.
     */
    public final AppCompatTextView tvCurrentSpeed;
    public final AppCompatTextView tvCurrentSpeedUnit;
    public final AppCompatTextView tvCurrentSpeedValue;
    public final TextView tvNetNameValue;
    public final AppCompatTextView tvNetTest;
    public final AppCompatTextView tvNetTestProgress;
    public final TextView tvTestResult;

    /**
     * Several arguments share a type: five TextView, five AppCompatTextView, and three
     * ConstraintLayout counting the root. Swapping two of them at the call in bind would still
     * compile, so that call must keep this exact order.
     */
    private ActivityNetWorkTestBinding(ConstraintLayout constraintLayout, Button button, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, FrameLayout frameLayout, ReverseImageView reverseImageView, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, TextView textView4, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, TextView textView5) {
        this.rootView = constraintLayout;
        this.btnRetestSpeed = button;
        this.clContent = constraintLayout2;
        this.clTestResult = constraintLayout3;
        this.flError = frameLayout;
        this.ivBack = reverseImageView;
        this.layoutBack = relativeLayout;
        this.tvAverageSpeed = textView;
        this.tvAverageSpeedValue = textView2;
        this.tvBack = textView3;
        this.tvCurrentSpeed = appCompatTextView;
        this.tvCurrentSpeedUnit = appCompatTextView2;
        this.tvCurrentSpeedValue = appCompatTextView3;
        this.tvNetNameValue = textView4;
        this.tvNetTest = appCompatTextView4;
        this.tvNetTestProgress = appCompatTextView5;
        this.tvTestResult = textView5;
    }

    /**
     * Sixteen children are checked in a fixed order and the first null result from ViewBindings.findChildViewById ends the
     * chain. The root is cast rather than looked up, so a root that is not a ConstraintLayout
     * throws ClassCastException even when every child is present.
     */
    public static ActivityNetWorkTestBinding bind(View view) {
        // i is reassigned before every lookup so that it always names the view being searched for.
        // This is what lets the single throw at the end report the right id.
        int i = R.id.btn_retest_speed;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.cl_content;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.cl_test_result;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout2 != null) {
                    i = R.id.fl_error;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                        i = R.id.iv_back;
                        // A non-null result of another class fails here with ClassCastException
                        // rather than reaching the null check.
                        ReverseImageView reverseImageView = (ReverseImageView) ViewBindings.findChildViewById(view, i);
                        if (reverseImageView != null) {
                            i = R.id.layout_back;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                            if (relativeLayout != null) {
                                i = R.id.tv_average_speed;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = R.id.tv_average_speed_value;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = R.id.tv_back;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView3 != null) {
                                            i = R.id.tv_current_speed;
                                            // From here the lookups cast to AppCompatTextView. A
                                            // plain TextView with id tv_current_speed would throw
                                            // ClassCastException instead of reaching the null
                                            // check.
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (appCompatTextView != null) {
                                                i = R.id.tv_current_speed_unit;
                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                if (appCompatTextView2 != null) {
                                                    i = R.id.tv_current_speed_value;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                    if (appCompatTextView3 != null) {
                                                        i = R.id.tv_net_name_value;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView4 != null) {
                                                            i = R.id.tv_net_test;
                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                            if (appCompatTextView4 != null) {
                                                                i = R.id.tv_net_test_progress;
                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                if (appCompatTextView5 != null) {
                                                                    i = R.id.tv_test_result;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView5 != null) {
                                                                        // Arguments follow the constructor's order: the root
                                                                        // first, then the sixteen children in the same order
                                                                        // they were looked up.
                                                                        return new ActivityNetWorkTestBinding((ConstraintLayout) view, button, constraintLayout, constraintLayout2, frameLayout, reverseImageView, relativeLayout, textView, textView2, textView3, appCompatTextView, appCompatTextView2, appCompatTextView3, textView4, appCompatTextView4, appCompatTextView5, textView5);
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
        }
        // For example, if tv_net_test_progress is absent, the first fourteen checks pass and i is
        // left at R.id.tv_net_test_progress. The message then ends with that id's resource name,
        // and tv_test_result is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attach, so the returned root has no layout params from a
     * container.
     */
    public static ActivityNetWorkTestBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, since addView is called on it.
     */
    public static ActivityNetWorkTestBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so inflate returns the layout root itself, not viewGroup.
        // viewGroup, if given, only shapes the layout params.
        View inflate = layoutInflater.inflate(R.layout.activity_net_work_test, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child still throws after the root is already
        // inside viewGroup.
        return bind(inflate);
    }

    /**
     * Narrows the return type to ConstraintLayout so callers can use it without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

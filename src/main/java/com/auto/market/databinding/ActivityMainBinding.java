/*
 * Binds the activity_main layout to typed view references. inflate builds the view tree from
 * R.layout.activity_main, can add it to a parent, and hands it to bind. bind looks up ten children
 * by id and builds the binding only when every one is found. The fields are final and set once in
 * the private constructor, so a binding either holds all of its views or is not created at all.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quamedex.market.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {

    /**
     * The inflated root itself. It has no id lookup of its own, and callers reach it only through
     * getRoot.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView backHome;

    public final Barrier barrierTop;
    public final AppCompatImageView btnSearch;
    public final Guideline leftGuideline;
    public final TabLayout mainTabSegment;
    public final ViewPager2 mainViewPager;
    public final Guideline rightGuideline;
    public final Button updateBtn;
    public final RelativeLayout updateRl;
    public final TextView updateTv;

    /**
     * Only bind calls this, and only after each argument has passed its null check, so every field
     * set here is non-null. The constructor itself stores the references with no checking.
     */
    private ActivityMainBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, Barrier barrier, AppCompatImageView appCompatImageView2, Guideline guideline, TabLayout tabLayout, ViewPager2 viewPager2, Guideline guideline2, Button button, RelativeLayout relativeLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.backHome = appCompatImageView;
        this.barrierTop = barrier;
        this.btnSearch = appCompatImageView2;
        this.leftGuideline = guideline;
        this.mainTabSegment = tabLayout;
        this.mainViewPager = viewPager2;
        this.rightGuideline = guideline2;
        this.updateBtn = button;
        this.updateRl = relativeLayout;
        this.updateTv = textView;
    }

    /**
     * Checks each required id in turn and stops at the first null result from ViewBindings.findChildViewById. The root is
     * cast, not looked up, so a root of another type throws ClassCastException instead of the
     * message below.
     */
    public static ActivityMainBinding bind(View view) {
        // i always holds the id being looked up, so a failed lookup leaves i naming exactly that
        // view. For example, if update_rl is absent, the chain stops at its check with i equal to
        // R.id.update_rl.
        int i = R.id.back_home;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.barrier_top;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
            if (barrier != null) {
                i = R.id.btn_search;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView2 != null) {
                    i = R.id.left_guideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                    if (guideline != null) {
                        i = R.id.main_tab_segment;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
                        if (tabLayout != null) {
                            i = R.id.main_view_pager;
                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                            if (viewPager2 != null) {
                                i = R.id.right_guideline;
                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                                if (guideline2 != null) {
                                    i = R.id.update_btn;
                                    Button button = (Button) ViewBindings.findChildViewById(view, i);
                                    if (button != null) {
                                        i = R.id.update_rl;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                        if (relativeLayout != null) {
                                            i = R.id.update_tv;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                // This line is reached only when all ten lookups
                                                // returned non-null. ViewBindings.findChildViewById
                                                // searches the given view's children, which is why
                                                // the root is taken by cast instead.
                                                return new ActivityMainBinding((ConstraintLayout) view, appCompatImageView, barrier, appCompatImageView2, guideline, tabLayout, viewPager2, guideline2, button, relativeLayout, textView);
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
        // Every failed check falls through to here. getResourceName turns the numeric id left in i
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so no container supplies layout params and the root is not attached
     * anywhere.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null because addView is called on it. When z is false,
     * viewGroup may be null and only helps build layout params during inflation.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that inflate returns the layout's own root rather than
        // viewGroup. Attaching, when asked for, is done by the addView below.
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing view throws after the root has already been
        // added to viewGroup.
        return bind(inflate);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

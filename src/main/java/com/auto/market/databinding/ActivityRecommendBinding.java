/*
 * Binds the activity_recommend layout, whose root is a LinearLayoutCompat, to one RecyclerView,
 * two Buttons and a TextView. inflate builds the tree and passes it to bind. bind creates the
 * binding only if all four children are found, and otherwise throws naming the first missing id.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.market.R;

public final class ActivityRecommendBinding implements ViewBinding {

    /**
     * Typed as LinearLayoutCompat, so getRoot returns that type and bind's cast requires the
     * inflated root to be one.
     */
    private final LinearLayoutCompat rootView;

    public final RecyclerView recommendAppRv;

    public final Button recommendContinueBtn;
    public final Button recommendQuitBtn;
    public final TextView titleTv;

    /**
     * recommendContinueBtn and recommendQuitBtn are both Button, so bind must pass them in this
     * order. Swapping them would still compile.
     */
    private ActivityRecommendBinding(LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView, Button button, Button button2, TextView textView) {
        this.rootView = linearLayoutCompat;
        this.recommendAppRv = recyclerView;
        this.recommendContinueBtn = button;
        this.recommendQuitBtn = button2;
        this.titleTv = textView;
    }

    /**
     * The first null from ViewBindings.findChildViewById stops the chain; i then still holds that id for the message. A
     * root of another type throws ClassCastException.
     */
    public static ActivityRecommendBinding bind(View view) {
        int i = R.id.recommend_app_rv;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.recommend_continue_btn;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.recommend_quit_btn;
                Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                if (button2 != null) {
                    i = R.id.title_tv;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // With all four ids present, the chain reaches this line after four
                        // non-null results. If recommend_quit_btn were missing, the chain would
                        // stop after two results and title_tv would never be searched.
                        return new ActivityRecommendBinding((LinearLayoutCompat) view, recyclerView, button, button2, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityRecommendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityRecommendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets it supply layout params without
        // attaching. The optional addView attaches the root afterwards.
        View inflate = layoutInflater.inflate(R.layout.activity_recommend, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}

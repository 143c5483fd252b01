/*
 * Binds the activity_search layout, rooted at a SearchUIRootView, to thirteen typed references:
 * twelve found by id plus the root itself. inflate builds the tree and hands it to bind. bind
 * finds each child in turn and creates the binding only when all are present, otherwise throwing
 * with the first missing id's name. rootView and searchRoot end up as the same object.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.auto.market.widget.AdvView;
import com.auto.market.widget.ReverseImageView;
import com.auto.market.widget.SearchUIRootView;
import com.quamedex.market.R;

public final class ActivitySearchBinding implements ViewBinding {

    /**
     * The same object as searchRoot. getRoot returns it typed as SearchUIRootView.
     */
    private final SearchUIRootView rootView;

    public final Button btnSearch;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final Button ivDeleteSearchRecord;
    /**
     * A plain View. bind only checks that a child with id line exists and applies no cast, so any
     * view class is accepted.
     */
    public final View line;
    public final RecyclerView rvSearchResult;
    public final NestedScrollView scrollView;
    public final AdvView searchAdView;
    public final ReverseImageView searchBack;
    public final EditText searchEditText;
    public final RecyclerView searchRecordList;
    /**
     * Set from the cast root rather than from an id lookup, so it and rootView hold the same
     * reference.
     */
    public final SearchUIRootView searchRoot;
    public final TextView tvHistory;

    /**
     * The root arrives twice, as searchUIRootView and searchUIRootView2, and bind passes the same
     * object for both. The two RecyclerView arguments must stay in this order, because swapping
     * them would still compile.
     */
    private ActivitySearchBinding(SearchUIRootView searchUIRootView, Button button, Guideline guideline, Guideline guideline2, Button button2, View view, RecyclerView recyclerView, NestedScrollView nestedScrollView, AdvView advView, ReverseImageView reverseImageView, EditText editText, RecyclerView recyclerView2, SearchUIRootView searchUIRootView2, TextView textView) {
        this.rootView = searchUIRootView;
        this.btnSearch = button;
        this.guidelineLeft = guideline;
        this.guidelineRight = guideline2;
        this.ivDeleteSearchRecord = button2;
        this.line = view;
        this.rvSearchResult = recyclerView;
        this.scrollView = nestedScrollView;
        this.searchAdView = advView;
        this.searchBack = reverseImageView;
        this.searchEditText = editText;
        this.searchRecordList = recyclerView2;
        this.searchRoot = searchUIRootView2;
        this.tvHistory = textView;
    }

    /**
     * Children are checked in order and the first null from ViewBindings.findChildViewById ends the chain. The root is cast
     * at the end, after the other checks, so a root of the wrong type throws ClassCastException
     * only once those views have been found.
     */
    public static ActivitySearchBinding bind(View view) {
        // Holds the untyped result of the line lookup, which is made inside the condition below.
        View findViewById;
        int i = R.id.btn_search;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.guideline_left;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
            if (guideline != null) {
                i = R.id.guideline_right;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                if (guideline2 != null) {
                    i = R.id.iv_delete_search_record;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                    // Two checks share this condition. button2 is tested first, and only if it is
                    // non-null is i set to R.id.line and the lookup made. The message therefore
                    // names iv_delete_search_record or line, whichever failed first.
                    if (button2 != null && (findViewById = ViewBindings.findChildViewById(view, (i = R.id.line))) != null) {
                        i = R.id.rv_search_result;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            i = R.id.scrollView;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                            if (nestedScrollView != null) {
                                i = R.id.search_ad_view;
                                AdvView advView = (AdvView) ViewBindings.findChildViewById(view, i);
                                if (advView != null) {
                                    i = R.id.search_back;
                                    ReverseImageView reverseImageView = (ReverseImageView) ViewBindings.findChildViewById(view, i);
                                    if (reverseImageView != null) {
                                        i = R.id.search_edit_text;
                                        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                                        if (editText != null) {
                                            i = R.id.search_record_list;
                                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                            if (recyclerView2 != null) {
                                                // The root is cast here, before tv_history is looked
                                                // up. A root of another class throws
                                                // ClassCastException even when tv_history is
                                                // missing.
                                                SearchUIRootView searchUIRootView = (SearchUIRootView) view;
                                                i = R.id.tv_history;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView != null) {
                                                    return new ActivitySearchBinding((SearchUIRootView) view, button, guideline, guideline2, button2, findViewById, recyclerView, nestedScrollView, advView, reverseImageView, editText, recyclerView2, searchUIRootView, textView);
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
        // For example, if search_edit_text is missing, nine lookups succeed and the tenth returns
        // null. i still equals R.id.search_edit_text when this message is built.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * container.
     */
    public static ActivitySearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, since addView is called on it.
     */
    public static ActivitySearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the SearchUIRootView itself is returned rather than
        // viewGroup. That returned root is what bind must receive to cast.
        View inflate = layoutInflater.inflate(R.layout.activity_search, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so a missing child throws after the root has already been
        // added.
        return bind(inflate);
    }

    /**
     * Narrows the return type so callers get the SearchUIRootView without casting.
     */
    @Override
    public SearchUIRootView getRoot() {
        return this.rootView;
    }
}

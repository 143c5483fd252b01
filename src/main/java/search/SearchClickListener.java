/*
 * Handles one of three click actions on the same SearchActivity; the action code given at
 * construction picks which one.
 */
package search;

import android.text.TextUtils;
import android.view.View;

import com.auto.market.module.search.SearchActivity;
import com.auto.market.module.search.viewmodel.SearchViewModel;
import com.quamedex.market.R;

import search.coroutine.DeleteSearchHistoriesContinuation;

import toast.ToastHelper;

import app.viewmodel.ViewModelLauncher;

public final class SearchClickListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final int action;

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Action 0 only finishes the activity.
            case 0:
                SearchActivity searchActivity = activity;
                searchActivity.finish();
                return;
            case 1:
                SearchActivity searchActivity2 = activity;
                String obj = searchActivity2.getBinding().searchEditText.getText().toString();
                // The text is searched without trimming, so spaces alone count as a query; only an
                // empty field shows the empty-terms toast.
                if (obj.length() > 0) {
                    searchActivity2.search(obj);
                    return;
                } else if (TextUtils.isEmpty(obj)) {
                    ToastHelper.showToastById(R.string.search_terms_empty_tips);
                    return;
                } else {
                    return;
                }
            // Any action other than 0 or 1 launches a DeleteSearchHistoriesContinuation built on
            // the activity's view model through ViewModelLauncher.
            default:
                SearchViewModel provideViewModel = activity.getViewModel();
                ViewModelLauncher.launch(provideViewModel, new DeleteSearchHistoriesContinuation(provideViewModel, null));
                return;
        }
    }

    public SearchClickListener(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}

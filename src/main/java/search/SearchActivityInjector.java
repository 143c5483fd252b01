/*
 * Runs member injection for the search activity once, when its context becomes available.
 */
package search;

import android.content.Context;

import com.auto.market.module.search.Hilt_SearchActivity;
import com.auto.market.module.search.SearchActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class SearchActivityInjector implements OnContextAvailableListener {

    public final Hilt_SearchActivity activity;

    public SearchActivityInjector(Hilt_SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_SearchActivity injectable = activity;
        // Setting injected before inject() stops later context callbacks from injecting again; a
        // component that is not a SearchActivityComponent throws ClassCastException.
        if (!injectable.injected) {
            injectable.injected = true;
            ((SearchActivityComponent) injectable.generatedComponent()).inject((SearchActivity) injectable);
        }
    }
}

/*
 * Runs member injection for the app details activity once its context becomes available. It casts
 * the activity's generated component to AppDetailsInjector and passes it the activity.
 */
package app.appdetail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.auto.market.module.appdetail.AppDetailsActivity;
import com.auto.market.module.appdetail.Hilt_AppDetailsActivity;

public class AppDetailsInjectListener implements OnContextAvailableListener {
    public final Hilt_AppDetailsActivity activity;

    public AppDetailsInjectListener(Hilt_AppDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_AppDetailsActivity activity = this.activity;
        // Inject only once
        if (!activity.injected) {
            // The flag is set before injecting, so a later context callback on the same activity
            // skips injection even if this one throws.
            activity.injected = true;
            ((AppDetailsInjector) activity.generatedComponent()).injectActivity((AppDetailsActivity) activity);
        }
    }
}

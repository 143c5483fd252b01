/*
 * Injects the area activity once, as soon as its context becomes available. It casts the
 * activity's generated component to AreaInjector and hands it the activity. The activity's
 * injected flag guards against repeat callbacks.
 */
package app.manage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.auto.market.module.manage.AreaActivity;
import com.auto.market.module.manage.Hilt_AreaActivity;

public class AreaActivityInjectListener implements OnContextAvailableListener {
    public final Hilt_AreaActivity activity;

    public AreaActivityInjectListener(Hilt_AreaActivity hiltAreaActivity) {
        this.activity = hiltAreaActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_AreaActivity hiltAreaActivity = this.activity;
        // The flag is set before injecting, so any later context-available callback skips
        // injection.
        if (!hiltAreaActivity.injected) {
            hiltAreaActivity.injected = true;
            ((AreaInjector) hiltAreaActivity.generatedComponent()).injectActivity((AreaActivity) hiltAreaActivity);
        }
    }
}

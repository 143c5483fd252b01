/*
 * Mirrors the activity lifecycle into the manager's currentActivity. The field is set whenever an
 * activity resumes and is cleared when that same activity is destroyed. The other callbacks do
 * nothing.
 */
package upgrade;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps UpgradeManager.currentActivity on the resumed activity, where the upgrade dialogs show.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final UpgradeManager manager;

    public ActivityTracker(UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        manager.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared only if the destroyed activity is still the current one, so an
        // activity resumed later is not lost.
        if (manager.currentActivity == activity) {
            manager.currentActivity = null;
        }
    }
}

/*
 * Process-wide holder of the application and the current activity for the upgrade flow.
 * getInstance creates a single instance on first use with double-checked locking on the volatile
 * field. init must be called once with any context. It stores the application context and
 * registers an ActivityTracker for lifecycle events. CheckFinishTask reads currentActivity to host
 * the dialog.
 */
package upgrade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class UpgradeManager {
    public volatile static UpgradeManager instance;
    public Application app;
    public Application hostApp;
    public volatile Activity currentActivity;
    public static UpgradeManager getInstance() {
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager();
                }
            }
        }
        return instance;
    }

    public void init(Context hostContext) {
        if (app == null) {
            if (hostContext == null) {
                throw new IllegalArgumentException("hostContext can not be null!");
            } else {
                app = (Application) hostContext.getApplicationContext();
                hostApp = (Application) hostContext.getApplicationContext();
                app.registerActivityLifecycleCallbacks(new ActivityTracker(this));
            }
        } else {
            // A second call throws even with the same context, because app is already set.
            throw new IllegalStateException("Initialize only once!");
        }
    }
}

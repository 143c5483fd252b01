/*
 * Declares the single call that injects an app details activity's members.
 */
package app.appdetail;

import com.auto.market.module.appdetail.AppDetailsActivity;

public interface AppDetailsInjector {
    void injectActivity(AppDetailsActivity injectedActivity);
}

package com.auto.market;

import ads.AdManager;
import com.auto.market.manager.NetworkChangeManager;
import upgrade.UpgradeManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric starts the manifest's Application anew for each test in one JVM, where the app's own
 * static state outlives it; this clears the once-per-process state before each start, as a new
 * process would have it.
 */
public class ProcessStart implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AdManager.application = null;
        UpgradeManager.instance = null;
        NetworkChangeManager.Companion.setInstance(null);
        QuameDexPlayApplication.activityStack.clear();
        QuameDexPlayApplication.activityCounter = 0;
        QuameDexPlayApplication.currentActivity = null;
        QuameDexPlayApplication.isDebugMode = false;
        QuameDexPlayApplication.appList = null;
    }
}

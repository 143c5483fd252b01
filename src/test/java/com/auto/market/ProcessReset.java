package com.auto.market;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric starts a new Application for every test in one process, while the app keeps
 * once-per-process state in statics (its clients refuse a second init): this clears that state
 * before each test's Application is created.
 */
public class ProcessReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ads.AdManager.application = null;
        upgrade.UpgradeManager.instance = null;
        QuameDexPlayApplication.isDebugMode = false;
        QuameDexPlayApplication.appList = null;
        QuameDexPlayApplication.appFlag = false;
        QuameDexPlayApplication.defaultFlag = false;
    }
}

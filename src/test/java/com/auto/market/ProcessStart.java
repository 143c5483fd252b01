package com.auto.market;

import ads.AdManager;
import com.auto.market.manager.NetworkChangeManager;
import com.auto.market.widget.ToastManager;
import toast.ToastHelper;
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
        QuameDexPlayApplication.mayGoToMain = false;
        QuameDexPlayApplication.upgradableApps = null;
        // task ids follow the APK path, which lies in each test's own files folder
        app.download.ApkPaths.Holder.instance.taskIdCache = null;
        ToastHelper.toaster = new ToastManager();
        if (android.os.Looper.getMainLooper() == null) {
            return; // no Application has run yet (the ad client below needs the main looper)
        }
        try {
            // the ad client's singleton holds the earlier Application's cache and server
            java.lang.reflect.Field instance = advert.AdManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // the view model factory's singleton holds the earlier Application
            java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

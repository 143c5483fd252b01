/*
 * Application class that sets up process-wide services at start. These are the crash-reporter
 * fields (version, channel, user ID), the shared app context and initializer, an initializer from
 * q.a with connection settings and an image fetcher, the image loader, the resource factory and
 * the package-change listener. It writes grid span counts and scale factors for the current screen
 * into the static GridConfig and ScaleFactors fields, and rewrites them on each configuration
 * change. Activity lifecycle callbacks keep a list of created activities, the latest resumed one,
 * and a resume-minus-pause counter that isAppOnFront reads. Package events update the stored
 * download list and the shared upgrade list that MainActivity reads.
 */
package com.auto.market;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import b.b.a.n;

import c.e.a.m;
import c.e.a.q;
import c.f.a.b_2;
import c.f.a.f.s0;

import lib.base.framework.context.AppContext;
import lib.base.framework.manager.AppInitializer;
import lib.base.framework.manager.AppLifecycleTracker;
import lib.base.framework.res.factory.ResourceFactory;
import lib.base.framework.res.factory.registry.ResourceRegistry;
import lib.base.framework.util.AppLogger;
import lib.base.framework.util.ContextUtils;
import lib.market.app.GridConfig;
import lib.market.app.ScaleFactors;
import lib.market.app.cache.ConcurrentCache;
import lib.market.app.system.PackageChangeMonitor;
import lib.market.app.system.loader.DefaultImageFetcher;
import lib.market.app.system.loader.ImageLoader;
import lib.market.app.system.loader.ImageLoaderHost;
import lib.market.app.util.DeviceUtils;
import lib.market.app.util.DownloadTasks;

import com.auto.market.bean.AppInfo;
import com.auto.market.module.manage.NewUpgradeTask;
import com.auto.market.module.manage.ShieldAppTask;
import com.auto.market.module.quit.RecommendAppTask;
import com.quamedex.market.R;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MarketApp extends Application implements ImageLoaderHost, Application.ActivityLifecycleCallbacks, PackageChangeMonitor.PackageChangeListener {

    /**
     * Assigned at the start of onCreate; anything reading it earlier sees null.
     */
    public static MarketApp instance;

    /**
     * Shared with MainActivity. onAppUninstalled removes entries from it and reports the remaining
     * size, and MainActivity shows its red dot while the list is non-empty.
     */
    public volatile static List<AppInfo> upgradeApps;
    /**
     * MainActivity.onCreate reads this together with isUpgradeDownloading and queues a new upgrade
     * check only when both are false.
     */
    public static volatile boolean isUpgradeChecking;
    public static volatile boolean isUpgradeDownloading;
    public static volatile boolean isShieldChecking;
    /**
     * Cleared by finishAllActivities and by MainActivity.onDestroy.
     */
    public static boolean isExiting;

    public Handler mainHandler;

    /**
     * Incremented on each resume and decremented on each pause. With one visible activity it is 1
     * between resume and pause and 0 afterwards.
     */
    public int activityCounter = 0;
    /**
     * Entries are removed on destroy, so the list holds activities that were created and not yet
     * destroyed, in creation order.
     */
    public ArrayList<Activity> activities = new ArrayList<>(); //存放创建的Activity

    /**
     * The last resumed activity. It is cleared only when that same activity is destroyed, so it
     * may still point at one that is paused or stopped.
     */
    public Activity topActivity;

    public static ConcurrentCache<String, Integer> cache = new ConcurrentCache<>();

    /**
     * Created on first use and bound to the main looper, so runnables passed to postToMainThread
     * run on the UI thread whichever thread posts them.
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MarketApp.instance = this;
        AppLogger.enabled = true;
        // When the record for this context has a0 equal to "oversea", two static URL fields of
        // c.f.a.e.c.b.a_2 are overwritten before the reporter is started.
        if (c.f.a.e.c.a.c_2.a(this) != null && "oversea".equals(c.f.a.e.c.a.c_2.a(this).a0)) {
            c.f.a.e.c.b.a_2.w = "http://astat.bugly.qcloud.com/rqd/async";
            c.f.a.e.c.b.a_2.x = "http://astat.bugly.qcloud.com/rqd/async";
        }
        // n.i.w_2 receives this application here; the user-ID block below reads it back as its
        // context.
        n.i.w_2 = this;
        b_2 crashReport = b_2.d();

        c.f.a.d_2.a(crashReport);
        c.f.a.d_2.a(this, "YOUR_BUGLY_APP_ID", false);
        final String appVersion = "V6.2.0.240806";
        // Version and channel are recorded only while c.f.a.d_2.a is true. Otherwise each step
        // only logs a warning and startup continues.
        if (!c.f.a.d_2.a) {
            Log.w("CrashReport", "Can not set App version because bugly is disable.");
        } else {
            c.f.a.e.c.a.c_2.a(this).B = appVersion;
            NativeCrashHandler nativeCrashHandler = NativeCrashHandler.f();
            if (nativeCrashHandler != null) {
                nativeCrashHandler.a(10, appVersion);
            }
        }
        String channelId = DeviceUtils.getChannel(this);
        if (!c.f.a.d_2.a) {
            Log.w("CrashReport", "Can not set App channel because Bugly is disable.");
        } else if (channelId != null) {
            c.f.a.e.c.a.c_2.a(this).E = channelId;
            NativeCrashHandler nativeCrashHandler = NativeCrashHandler.f();
            if (nativeCrashHandler != null) {
                nativeCrashHandler.a(12, channelId);
            }
        } else {
            Log.w("CrashReport", "App channel is null, will not set");
        }

        // The user ID passes through gates in turn: d_2.a, then b_2.d().c(), then a non-null
        // context and a non-empty ID. Each failed gate only logs.
        String userId = DeviceUtils.getUserId(this, false);
        if (!c.f.a.d_2.a) {
            Log.w("CrashReport", "Can not set user ID because bugly is disable.");
        } else if (!b_2.d().c()) {
            Log.e("CrashReport", "CrashReport has not been initialed! pls to call method 'initCrashReport' first!");
        } else {
            Context context = n.i.w_2;
            if (!c.f.a.d_2.a) {
                Log.w("CrashReport", "Can not set user ID because bugly is disable.");
            } else if (context == null) {
                Log.e("CrashReport", "Context should not be null when bugly has not been initialed!");
            } else if (TextUtils.isEmpty(userId)) {
                s0.d("userId should not be null");
            } else {
                // IDs over 100 characters keep only their first 100. For example, a 130-character
                // ID is logged in full and then stored as its first 100 characters.
                if (userId.length() > 100) {
                    String userId2 = userId.substring(0, 100);
                    s0.d("userId %s length is over limit %d substring to %s", userId, 100, userId2);
                    userId = userId2;
                }
                // Only a changed ID is written and passed on to the native handler and the task
                // handler; an unchanged one stops here.
                if (!userId.equals(c.f.a.e.c.a.c_2.a(context).l())) {
                    // 更新userId
                    c.f.a.e.c.a.c_2.a(context).a(userId);
                    s0.b("[user] set userId : %s", userId);
                    NativeCrashHandler nativeCrashHandler = NativeCrashHandler.f();
                    if (nativeCrashHandler != null) {
                        nativeCrashHandler.a(11, userId);
                    }
                    if (b_2.d().c()) {
                        c.f.a.e.b.b_2 crashTaskHandler = c.f.a.e.b.c_2.i;
                        if (crashTaskHandler != null) {
                            crashTaskHandler.a(2, false, 0L);
                        }
                    }
                }
            }
        }
        // AppContext and AppInitializer each throw if they were already set, so this block can run
        // only once per process.
        Application application = MarketApp.instance;
        if (AppContext.application != null) {
            throw new IllegalStateException("Please do not re-initialize.");
        }
        AppContext.application = application;
        ContextUtils.init(application);
        // Each activity event reaches AppContext.lifecycleCallbacks, the AppLifecycleTracker
        // registered below, and this class's own callbacks.
        application.registerActivityLifecycleCallbacks(AppContext.lifecycleCallbacks);
        AppInitializer initializer = AppInitializer.getInstance();
        Context applicationContext = getApplicationContext();
        if (initializer.application != null) {
            throw new IllegalStateException("Initialize only once!");
        }
        if (applicationContext == null) {
            throw new IllegalArgumentException("hostContext can not be null!");
        }
        // application and hostApplication both get the same application context.
        initializer.application = (Application) applicationContext.getApplicationContext();
        initializer.hostApplication = (Application) applicationContext.getApplicationContext();
        initializer.application.registerActivityLifecycleCallbacks(new AppLifecycleTracker(initializer));
        c.e.a.j0.c_2.a_2 initMaker = q.a(this);

        // Both numeric fields get 15000. Proxy.NO_PROXY is the java.net constant for a direct
        // connection.
        c.e.a.b0.c_2.a_2 connectionConfig = new c.e.a.b0.c_2.a_2();
        connectionConfig.c = 15000;
        connectionConfig.b = 15000;
        connectionConfig.a = Proxy.NO_PROXY;

        initMaker.d = new c.e.a.b0.c_2.b_2(connectionConfig);
        initMaker.b = 2;
        // A constructor reference: each call made through it builds a new DefaultImageFetcher.
        initMaker.a = DefaultImageFetcher::new;

        q downloader = q.a_2.a;
        Runnable runnable = () -> {
            AppLogger.log("绑定成功");
        };
        // If downloader.c() is already true, the runnable, which only logs, runs at once on this
        // thread. Otherwise it is passed with n.i.v to serviceProxy.a.a.
        if (downloader.c()) {
            runnable.run();
        } else {
            m serviceProxy = m.b_2.a;
            Context appContext = n.i.v;
            serviceProxy.a.a(appContext, runnable);
        }

        // Every configuration change reapplies the screen settings through adaptScreen and logs
        // the new metrics; onLowMemory does nothing.
        registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                adaptScreen(MarketApp.this);
                DisplayMetrics metrics = new DisplayMetrics();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                String s = "" + dm.widthPixels + "x" + dm.heightPixels;
                AppLogger.log("screen %s", s, new Object[0]);
                String s2 =getResources().getConfiguration().smallestScreenWidthDp + "x" + getResources().getConfiguration().screenHeightDp;
                AppLogger.log("screenWidth %s", s2, new Object[0]);
                AppLogger.log("screenWidth test %s", getResources().getDimension(R.dimen.test));

            }

            @Override
            public void onLowMemory() {

            }
        });
        ImageLoader.instance.attach(this);
        ResourceRegistry.instance.register(new ResourceFactory());

        // Registers the package callbacks implemented at the bottom of this class.
        PackageChangeMonitor.getInstance().addListener(this);

        // Activities created after this line are tracked by the callbacks below.
        registerActivityLifecycleCallbacks(this);

        DisplayMetrics metrics = new DisplayMetrics();
        // The grid and scale statics are set here once at startup and then again by the
        // configuration callback.
        applyScreenConfig();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        String s = "" + dm.widthPixels + "x" + dm.heightPixels;
        AppLogger.log("screen %s", s, new Object[0]);
        String s2 =getResources().getConfiguration().smallestScreenWidthDp + "x" + getResources().getConfiguration().screenHeightDp;
        AppLogger.log("screenWidth %s", s2, new Object[0]);
        AppLogger.log("screenWidth test %s", getResources().getDimension(R.dimen.test));
    }

    /**
     * Static entry point used by the configuration callback; it only forwards to
     * applyScreenConfig.
     */
    public static void adaptScreen(MarketApp app) {
        app.applyScreenConfig();
    }

    /**
     * Checks run in order (portrait, 1280 width, compact, 960x360, then the rest) and the first
     * match wins. Each branch writes only some GridConfig and ScaleFactors fields, and the others
     * keep earlier values, so after a configuration change the result can depend on which branch
     * ran last. Example: the 1280x480 branch sets the span counts to 4 but leaves itemCount,
     * columnCount and rowCount as they were.
     */
    public final void applyScreenConfig(){
        if(DeviceUtils.isPortrait()){
            AppLogger.log("dev", "我进来竖屏了", new Object[0]);
            GridConfig.secondarySpanCount = 8;
            GridConfig.spanCount = 8;
            GridConfig.itemCount = 4;
            GridConfig.columnCount = 2;
            GridConfig.rowCount = 2;
            GridConfig.wideSpanCount = 5;

            // Portrait with either rotation flag gets smaller scales than plain portrait, for
            // example 0.573 instead of 0.773 for smallScale.
            if (DeviceUtils.isRotated() || DeviceUtils.isReverseRotated()) {
                AppLogger.log("dev", "我进来旋转了", new Object[0]);
                ScaleFactors.smallScale = 0.573f;
                ScaleFactors.largeScale = 0.518f;
                ScaleFactors.mediumScale = 0.718f;
            } else {
                ScaleFactors.smallScale = 0.773f;
                ScaleFactors.largeScale = 1.318f;
                ScaleFactors.mediumScale = 1.076f;
            }
        }else if(DeviceUtils.is1280Width()){
            AppLogger.log("dev", "我进来1280了", new Object[0]);
            if(DeviceUtils.is1280x480()) {
                AppLogger.log("dev", "我进来1280*480了", new Object[0]);
                GridConfig.secondarySpanCount = 4;
                GridConfig.spanCount = 4;
                GridConfig.compactSpanCount = 4;

                ScaleFactors.smallScale = 2.376f;
                ScaleFactors.largeScale = 4.490f;
                ScaleFactors.mediumScale = 3.143f;

            }else if(DeviceUtils.isHdHeight() || DeviceUtils.isHdPanel() || DeviceUtils.isHdDisplay()){//1280*720
                AppLogger.log("dev", "我进来1280*720了", new Object[0]);
                GridConfig.secondarySpanCount = 6;
                GridConfig.spanCount = 6;
                GridConfig.itemCount = 6;
                GridConfig.columnCount = 3;
                GridConfig.rowCount = 3;
                GridConfig.wideSpanCount = 6;

                ScaleFactors.smallScale = 1.238f;
                ScaleFactors.largeScale = 2.315f;
                ScaleFactors.mediumScale = 1.815f;
            }else if(DeviceUtils.is1280x540()) {//1280*540
                AppLogger.log("dev", "我进来1280*540了", new Object[0]);
                GridConfig.secondarySpanCount = 4;
                GridConfig.spanCount = 4;
                GridConfig.compactSpanCount = 4;

                ScaleFactors.smallScale = 1.538f;
                ScaleFactors.largeScale = 2.895f;
                ScaleFactors.mediumScale = 2.115f;
            }else{
                AppLogger.log("dev", "我进来1280其他了", new Object[0]);
                ScaleFactors.smallScale = 1.538f;
                ScaleFactors.largeScale = 2.895f;
                ScaleFactors.mediumScale = 2.115f;
            }
        }else if(DeviceUtils.isCompactScreen()){
            // Compact screens change only the grid, and only when they are short or low; this
            // branch never writes ScaleFactors.
            if(DeviceUtils.isShortScreen() || DeviceUtils.isLowScreen()){
                GridConfig.itemCount = 4;
                GridConfig.columnCount = 2;
                GridConfig.rowCount = 2;
                GridConfig.secondarySpanCount = 8;
                GridConfig.spanCount = 8;
            }
        }else if(DeviceUtils.is960x360()){
            // Only two grid fields are set for 960x360; MainActivity uses the same check to pick
            // its tab title array.
            GridConfig.columnCount = 4;
            GridConfig.compactSpanCount = 3;
        }else{
            if(DeviceUtils.isSmallLandscape() && DeviceUtils.isHdHeight()){
                ScaleFactors.smallScale = 2.376f;
                GridConfig.compactSpanCount = 4;
                GridConfig.secondarySpanCount = 4;
                GridConfig.spanCount = 4;

                ScaleFactors.largeScale = 4.490f;
                ScaleFactors.mediumScale = 3.143f;
            }else if(DeviceUtils.isMediumLandscape() && DeviceUtils.isWidePanel()){
                GridConfig.secondarySpanCount = 4;
                GridConfig.spanCount = 4;
                GridConfig.compactSpanCount = 4;

                ScaleFactors.smallScale = 1.538f;
                ScaleFactors.largeScale = 2.895f;
                ScaleFactors.mediumScale = 2.115f;
            }else{
                // Fallback for all other screens: the same 6-span, 3x3 grid as the 1280x720 case,
                // with slightly smaller scales (1.2 instead of 1.238 for smallScale).
                GridConfig.secondarySpanCount = 6;
                GridConfig.spanCount = 6;
                GridConfig.itemCount = 6;
                GridConfig.columnCount = 3;
                GridConfig.rowCount = 3;
                GridConfig.wideSpanCount = 6;

                ScaleFactors.smallScale = 1.2f;
                ScaleFactors.largeScale = 2.15f;
                ScaleFactors.mediumScale = 1.67f;
            }
        }
    }

    public void postToMainThread(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    /**
     * Asks every tracked activity to finish, then clears the exit flag. The list shrinks only
     * later, as onActivityDestroyed runs for each activity.
     */
    public void finishAllActivities() {
        for (Activity mActivity : activities) {
            if (mActivity != null) {
                mActivity.finish();
            }
        }
        MarketApp.isExiting = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppLogger.log("添加activity %s", activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Paired with onActivityPaused; the counter is the only input to isAppOnFront.
        topActivity = activity;
        activityCounter++;
        AppLogger.log("应用有界面处于前台 (%s) ... mActivityCounter = %s", activity.getClass().getSimpleName(), activityCounter);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityCounter--;
        AppLogger.log("应用处于前台 (%s) ... mActivityCounter = %s", activity.getClass().getSimpleName(), activityCounter);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Runs for every activity, but topActivity is cleared only when it is the activity being
        // destroyed.
        AppLogger.log("移除activity %s", activity);
        activities.remove(activity);
        if (activity == topActivity) {
            topActivity = null;
        }
    }

    @Override
    public void onInitDataChanged(boolean online) {
        // Only the online case queues the recommend and shield tasks and refreshes downloads;
        // offline does nothing.
        if (online) {
            RecommendAppTask.enqueue();
            ShieldAppTask.enqueue();
            DownloadTasks.refresh();
        }
    }

    @Override
    public void onAppInstalled(String packageName) {
        PackageInfo packageInfo = n.i.b(MarketApp.instance, packageName);
        // Nothing happens when n.i.b gives no PackageInfo for the package.
        if (packageInfo != null) {
            // The list read under key download_task.df is scanned. Only the first entry with the
            // same package and the installed version code is reported with status 10002 and
            // removed. Example: installed versionCode 42 removes an entry with 42 and keeps one
            // with 41 for the same package.
            List<AppInfo> dfList = (List<AppInfo>) n.i.j("download_task.df");
            if (dfList != null && dfList.size() > 0) {
                Iterator<AppInfo> iterator = dfList.iterator();
                while (iterator.hasNext()) {
                    AppInfo appInfo = iterator.next();
                    AppLogger.log("本地保存下载的应用 %s", appInfo.getPackageName(), new Object[0]);
                    if (packageName.equals(appInfo.getPackageName())) {
                        // 判断是不是下载安装的应用
                        if (packageInfo.versionCode == appInfo.getVerCodeNumber()) {
                            AppLogger.info("从市场下载并且安装成功");
                            DownloadTasks.reportStatus(appInfo, 10002);
                            iterator.remove();
                            break;
                        }
                    }
                }
                // Written back under the same key whenever the list was non-empty, even if no
                // entry matched.
                n.i.c(dfList, "download_task.df");
            }
        }
    }

    @Override
    public void onAppUninstalled(String packageName) {
        // Every entry for the removed package is dropped, then the remaining count is sent, and
        // MainActivity shows its dot only for a count above 0. Example: three entries with one
        // match send sendUpgradeStatus(true, 2).
        if (upgradeApps != null) {
            Iterator<AppInfo> iterator = upgradeApps.iterator();
            while (iterator.hasNext()) {
                AppInfo appInfo = iterator.next();
                if (packageName.equals(appInfo.getPackageName())) {
                    iterator.remove();
                }
            }
            NewUpgradeTask.sendUpgradeStatus(true, upgradeApps.size());
        }
    }

    @Override
    public void onPackageRemoved(String packageName) {

    }

    @Override
    public void onPackageReplaced(String packageName) {

    }

    /**
     * True while more resumes than pauses have been seen; each call logs the counter.
     */
    public boolean isAppOnFront() {
        AppLogger.log("isAppOnFront  mActivityCounter = %s", activityCounter);
        return activityCounter != 0;
    }

}

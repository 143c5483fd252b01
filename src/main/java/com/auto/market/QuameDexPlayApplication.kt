/*
 * Sets up the application process and tracks process-wide state. onCreate starts logging, crash
 * reporting, ads, key-value storage, upgrades, the file downloader, the HTTP request queue and
 * screen metrics. It then registers the application as its own install, network-change and
 * activity-lifecycle listener. The companion keeps state shared with other code: the application
 * instance, live activities, a resumed-activity counter, the current activity, the upgradable-app
 * list and upgrade/shield flags. Install callbacks prune that list and report installs, and
 * regaining the network restarts the shield task plus, on domestic channels, the
 * quit-recommendation task.
 */
package com.auto.market

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import app.download.DownloadTaskSaver
import app.download.GlobalListenerMgr
import app.download.InstallCallback
import app.velvalix.VelvaLixUtil
import app.util.ChannelUtils
import app.util.DeviceInfo
import ads.AdManager
import collection.KeyValueMap
import com.auto.market.bean.AppInfo
import com.auto.market.manager.NetworkChangeManager
import com.auto.market.module.quit.RecommendAppTask
import com.auto.market.task.NewUpgradeTask
import com.auto.market.task.ReportTask
import com.auto.market.task.ShieldAppTask
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mars.xlog.DFLog
import com.tencent.mars.xlog.XLogUtils
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.liulishuo.filedownloader.database.FileDownloadDatabase
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp
import log.upload.LogUploaderImpl
import logconfig.LogSwitch
import network.DefaultingRequestQueue
import network.HttpNetwork
import setup.DownloadSetup
import setup.MmkvSetup
import toast.ToastHelper
import upgrade.UpgradeManager
import java.net.Proxy
import kotlin.properties.Delegates

@HiltAndroidApp
class QuameDexPlayApplication : Hilt_QuameDexPlayApplication(), InstallCallback,
    NetworkChangeManager.NetworkChangeListener, Application.ActivityLifecycleCallbacks{

    init {
        // Assigned at construction, before onCreate, so the companion accessors work as soon as
        // the process creates the Application.
        mContext = this
    }

    /**
     * Creates a main-looper Handler on first call and caches it in mainHandler, so later calls
     * reuse the same one.
     */
    fun getMainHandler(): Handler {
        var handler: Handler? = mainHandler
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
            mainHandler = handler
        }
        return handler
    }

    /**
     * Removes every entry with this package name, then reports the remaining size. Nothing happens
     * while upgradableApps is null.
     */
    override fun onPackageRemoved(packageName: String?) {
        // The volatile field is read once into a local, so the removal loop and the size report
        // work on the same list.
        val list = upgradableApps
        if (list != null) {
            // Removal goes through the iterator, so the list is not changed behind a running loop.
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val pkg = iterator.next().packageName
                // Null-aware match: a null packageName removes entries whose packageName is null.
                // For example, removing "a.b" from [a.b, c.d, a.b] leaves [c.d] and reports size
                // 1.
                val equal =
                    if (packageName == null) pkg == null else packageName == pkg
                if (equal) {
                    iterator.remove()
                }
            }
            // Sent even when nothing matched, always with the remaining count.
            NewUpgradeTask.sendUpgradeStatus(true, list.size)
        }
    }

    override fun onPackageInstalling(packageName: String?) {
    }

    override fun onPackageAdded(packageName: String?) {
        // Every added package is reported with the same fixed arguments, whatever installed it.
        ReportTask.reportInstalledFromMarket(packageName, 10002, false)
    }

    override fun onPackageReplaced(packageName: String?) {
    }

    /**
     * Only the change to connected acts; a disconnect does nothing.
     */
    override fun onNetworkChange(isConnected: Boolean) {
        if (isConnected) {
            ShieldAppTask.start()

            if (ChannelUtils.isDomestic()) {
                RecommendAppTask.startQuitAppTask()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // init log
        if (LogSwitch.isEnabled()) {
            // Runs only when LogSwitch enables logging; otherwise XLogUtils is neither initialized
            // nor given an uploader here.
            val logger = XLogUtils
            logger.init(this)
            logger.setLogUploadImpl(LogUploaderImpl())
        }

        // Crash reports are tagged with a fixed version string, the channel and the device ID from
        // DeviceInfo.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
        CrashReport.setAppVersion(this, "V7.1.0.250519")
        CrashReport.setAppChannel(this, DeviceInfo.getChannel(this))
        CrashReport.setUserId(DeviceInfo.getDeviceId(this, false))

        // mContext is already this instance, because the init block set it.
        AdManager.init(mContext)

        VelvaLixUtil.init(this)

        // MMKV has to be initialized before any MMKV instance is used; the returned root directory
        // is only logged.
        val mmdir = MMKV.initialize(this, MmkvSetup)
        DFLog.d(
            "QuameDexPlayApplication",
            "versionCode=85, versionName=V7.1.0.250519, mmdir=" + mmdir
        )

        UpgradeManager.getInstance().init(applicationContext)

        // The downloader config is built in steps and takes effect at commit(): URL connections
        // with the timeouts below and no proxy, at most two network threads, and DownloadSetup as
        // the database.
        val taskManagerConfig = FileDownloader.setupOnApplicationOnCreate(this)
        //http config
        val httpConfig = FileDownloadUrlConnection.Configuration()
        httpConfig.connectTimeout(HTTP_CONNECT_TIMEOUT)
        httpConfig.readTimeout(HTTP_READ_TIMEOUT)
        httpConfig.proxy(Proxy.NO_PROXY)
        taskManagerConfig.connectionCreator(FileDownloadUrlConnection.Creator(httpConfig))
        taskManagerConfig.maxNetworkThreadCount(2)
        taskManagerConfig.database(DownloadSetup).commit()

        // Binds the download service; the success callback only logs.
        FileDownloader.getImpl().bindService(Companion::onBindSuccess)

        GlobalListenerMgr.getInstance().registerInstallCallback(this)

        DefaultingRequestQueue.SingletonHolder.instance.init(HttpNetwork())

        // getInstance() may return null, and then no network listener is registered.
        NetworkChangeManager.getInstance()?.addListener(this)

        registerActivityLifecycleCallbacks(this)

        var displayMetrics = DisplayMetrics()
        displayMetrics = resources.displayMetrics
        // Width and height are in pixels, taken from resources.displayMetrics; the second log
        // shows dp values from the configuration instead.
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels
        DFLog.d("QuameDexPlayApplication", "screen %s", "" + screenWidth + "x" + screenHeight)
        DFLog.d(
            "QuameDexPlayApplication", "screenWidth %s", "" + resources.configuration.smallestScreenWidthDp + "x"
                    + resources.configuration.screenHeightDp
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        DFLog.d("QuameDexPlayApplication", "添加activity %s", activity)
        // Each created activity is appended here and removed in onActivityDestroyed, so
        // activityStack lists live activities in creation order.
        QuameDexPlayApplication.activityStack.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        QuameDexPlayApplication.currentActivity = activity
        // The count rises on each resume and falls on each pause, so it is above zero only while
        // an activity is in the foreground: A resumes (1), A pauses (0), B resumes (1).
        QuameDexPlayApplication.activityCounter++
        DFLog.d(
            "QuameDexPlayApplication", "应用有界面处于前台 (%s) ... mActivityCounter = %s",
            activity.javaClass.simpleName, QuameDexPlayApplication.activityCounter
        )
    }

    override fun onActivityPaused(activity: Activity) {

        QuameDexPlayApplication.activityCounter--
        DFLog.d(
            "QuameDexPlayApplication", "应用处于前台 (%s) ... mActivityCounter = %s",
            activity.javaClass.simpleName, QuameDexPlayApplication.activityCounter
        )
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        DFLog.d("QuameDexPlayApplication", "移除activity %s", activity)
        QuameDexPlayApplication.activityStack.remove(activity)
        // Cleared only if the destroyed activity is still the one last resumed.
        if (QuameDexPlayApplication.currentActivity == activity) {
            QuameDexPlayApplication.currentActivity = null
        }
    }

    companion object {
        @JvmField
        var mayGoToMain: Boolean = false
        /**
         * Delegates.notNull throws IllegalStateException if the value is read before the init
         * block assigns it.
         */
        var mContext: QuameDexPlayApplication by Delegates.notNull()

        /**
         * The application under the names its callers use: appHolder (this holder), instance and
         * getInstance(); all are mContext.
         */
        @JvmField
        val appHolder: Companion = this

        /**
         * Exposed to Java as instance(), because its default getter name would clash with the
         * getInstance() function below.
         */
        val instance: QuameDexPlayApplication
            @JvmName("instance") get() = mContext

        @JvmStatic
        fun getInstance(): QuameDexPlayApplication = mContext
        @JvmField
        var keyValueMap: KeyValueMap<String, String> = KeyValueMap<String, String>()
        @JvmField
        val activityStack: ArrayList<Activity> = ArrayList()
        @JvmField
        var activityCounter: Int = 0
        /**
         * Volatile makes a new list reference visible across threads; it does not cover changes
         * made inside the list.
         */
        @Volatile
        @JvmField
        var upgradableApps: MutableList<AppInfo>? = null
        @Volatile
        @JvmField
        var newUpgradeLoadFinished: Boolean = false
        @Volatile
        @JvmField
        var newUpgradeLoading: Boolean = false
        @Volatile
        @JvmField
        var shieldListRequested: Boolean = false
        /**
         * Set on each resume and cleared only on destroy, never on pause, so it can name a paused
         * activity.
         */
        @JvmField
        var currentActivity: Activity?  = null
        @JvmField
        var mainHandler: Handler? = null
        @JvmField
        var screenWidth: Int = 0
        @JvmField
        var screenHeight: Int = 0

        @JvmStatic
        fun onBindSuccess() {
            DFLog.d("QuameDexPlayApplication", "绑定成功")
        }

        /**
         * Both timeouts are in milliseconds: 60 s to connect and 120 s to read.
         */
        private const val HTTP_CONNECT_TIMEOUT = 60000

        private const val HTTP_READ_TIMEOUT = 120000

        @JvmStatic
        fun showToast(tip: String?) {
            ToastHelper.showToast(0, tip, 0, true)
        }

        @JvmStatic
        fun createHttpFactory(): FileDownloadDatabase {
            return DownloadTaskSaver()
        }
    }
}

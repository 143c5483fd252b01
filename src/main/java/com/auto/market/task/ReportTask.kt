/*
 * Sends install reports for apps. startReport puts an (AppInfo, download source, justDownloaded)
 * entry into a static concurrent queue and enqueues one work item. Each onHandleWork takes one
 * entry and may install the app. It then gathers location, device id and app fields into a
 * ReportAppEntity, turns that into JSON with Gson inside a StatisticalBody, and blocks until
 * request(body) finishes on an IO coroutine. reportInstalledFromMarket looks for an installed
 * package among the downloads saved in download_task.df. On a match it queues a report and removes
 * that entry from the file.
 */
package com.auto.market.task

import android.content.Intent
import android.text.TextUtils
import androidx.core.app.SafeJobIntentService
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.bean.ReportAppEntity
import com.auto.market.api.bean.StatisticalBody
import com.auto.market.bean.AppInfo
import com.google.gson.Gson
import com.tencent.mars.xlog.DFLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.ConcurrentLinkedQueue
import app.util.AppStorageUtils
import app.util.AppUtils
import app.util.DeviceInfo
import app.util.LocationUtils
import app.util.PackageInfoUtils
import app.task.request

/**
 * 上报任务
 */
class ReportTask : SafeJobIntentService() {

    // lazy scope
    private val scope by lazy { CoroutineScope(Job() + Dispatchers.IO) }

    /**
     * Takes the oldest report that startReport queued, not the intent, so each queued report is
     * handled once, in order.
     */
    override fun onHandleWork(intent: Intent) {
        // When the queue is empty, the work returns and sends nothing.
        val (pendingAppInfo, downloadSource, justDownloaded) = pendingReports.poll() ?: return
        // The install source is the value cached for this package, or "0" when there is none.
        val keyValueCache = QuameDexPlayApplication.keyValueMap.get(pendingAppInfo.packageName)
        // A false value from reportInstalledFromMarket skips the install of this report only.
        if (justDownloaded) {
            AppUtils.installApp(QuameDexPlayApplication.mContext, pendingAppInfo, null)
        }
        // 位置
        val location = LocationUtils.getGpsLocation(QuameDexPlayApplication.mContext)
        // appId
        val appId = pendingAppInfo.appId!!
        // appId, versionName and packageName must not be null. If one is, it throws, and the
        // entry, already taken from the queue, is not reported.
        val versionName = pendingAppInfo.versionName!!
        // versionCode
        val versionCode = pendingAppInfo.versionCode.toString()
        // packageName
        val packageName = pendingAppInfo.packageName!!
        // 下载来源
        val downloadType = downloadSource.toString()
        // 安装来源
        val installSource = keyValueCache ?: "0"
        val installTime = System.currentTimeMillis().toString()
        // Gives "1" when oldVersionName is null or empty and "0" otherwise. The log below prints
        // the same check.
        val currentOrEnable = if (TextUtils.isEmpty(pendingAppInfo.oldVersionName)) "1" else "0"
        // With no GPS location, both coordinates are reported as 0.0.
        val longitude = location?.longitude ?: 0.0
        val latitude = location?.latitude ?: 0.0
        // create entity
        val args = ReportAppEntity(appId, versionName, versionCode, packageName, downloadType,
            installSource, installTime, currentOrEnable, longitude, latitude)
        // device id
        val deviceId = DeviceInfo.getDeviceId(QuameDexPlayApplication.mContext, false)
        // json string
        val jsonContext = Gson().toJson(args).toString()
        val body = StatisticalBody(deviceId, "TW", jsonContext)
        DFLog.d(TAG, "是否刚下载 %s 类型%s 来源%s",
            TextUtils.isEmpty(pendingAppInfo.oldVersionName), downloadSource, keyValueCache ?: "0")
        val job = scope.launch {
            request(body)
        }
        // Blocks so the work does not count as done before the request finishes.
        runBlocking { job.join() }
    }

    companion object {

        private const val TAG = "ReportTask"

        /**
         * The queue is shared by every instance and thread. Entries hold the app, the download
         * source and justDownloaded, in that order.
         */
        private val pendingReports = ConcurrentLinkedQueue<Triple<AppInfo, Int, Boolean>>()

        @JvmStatic
        @JvmOverloads
        fun startReport(info: AppInfo, source: Int, justDownloaded: Boolean = true) {
            pendingReports.add(Triple(info, source, justDownloaded))
            // Every report uses job id 3 and an empty Intent, and its data comes from the queue.
            enqueueWork(QuameDexPlayApplication.mContext, ReportTask::class.java, 3, Intent())
        }

        fun reportInstalledFromMarket(packageName: String?, source: Int, justDownloaded: Boolean) {
            // Nothing is reported when the package is not installed.
            val info = PackageInfoUtils.getPackageInfo(QuameDexPlayApplication.mContext, packageName) ?: return
            // 比较是否是同一版本：若是，则上传
            val storageApps = AppStorageUtils.readObjectFromFile("download_task.df") as MutableList<AppInfo>?
            if (storageApps.isNullOrEmpty()) {
                // Returns before the file is rewritten, so an empty or missing list stays as it
                // is.
                return
            }
            val iterator = storageApps.iterator()
            var item: AppInfo?
            while (iterator.hasNext()) {
                item = iterator.next()
                DFLog.d(TAG, "本地保存下载的应用 %s", item!!.packageName)
                // A match needs the same package and the same versionCode. For example, a saved
                // versionCode of 12 against an installed 13 gives no report.
                if (packageName == item.packageName
                    && info.versionCode == item.versionCode) {
                    DFLog.e(TAG, "从市场下载并且安装成功")
                    startReport(item, source, justDownloaded)
                    iterator.remove()
                    // Only the first match is reported and removed.
                    break
                }
            }
            // The list is written back even when nothing matched. In that case it is unchanged.
            AppStorageUtils.writeObjectToFile(storageApps, "download_task.df");
        }
    }
}

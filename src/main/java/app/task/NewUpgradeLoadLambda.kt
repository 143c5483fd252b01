/*
 * Finds installed apps that have a newer version on the server and stores them on the application
 * object. The CHANNEL meta-data picks the API variant, and the server list is matched against the
 * locally installed apps. The matches go to upgradableApps, then newUpgradeLoadFinished is set and
 * sendUpgradeStatus gets the count. A failed response or a thrown exception reports false with
 * zero and leaves the stored list and flag unchanged.
 */
package app.task

import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication
import com.auto.market.bean.AppInfo
import com.auto.market.task.NewUpgradeTask
import com.tencent.mars.xlog.DFLog
import com.liulishuo.filedownloader.FileDownloadList
import app.util.AppStorageUtils
import java.util.Vector

internal suspend fun NewUpgradeTask.loadNewUpgradeApps() {
    try {
        val app = QuameDexPlayApplication.getInstance()
        val pm = app.packageManager
        val appInfo = pm.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        // The "CHANNEL" manifest meta-data selects the domestic API variant.
        val domestic = appInfo.metaData.getString("CHANNEL") == "domestic"
        val updates = p.getAppNewVersion(domestic)
        if (updates.isSuccess && updates.data != null) {
            DFLog.d("NewUpgradeTask", "获取服务所有应用：" + updates.data)
            // Stays null when no installed app has a newer server version, so upgradableApps becomes null
            // rather than empty.
            var updateList: Vector<AppInfo>? = null

            val updatesData = updates.data!!
            val localData = AppStorageUtils.getInstalledApps(true)
            for (appInfo in updatesData) {
                for (localAppInfo in localData) {
                    // A server entry is kept when it equals an installed app and has a higher
                    // versionCode; for example, installed 5 against server 7 is kept, while 7
                    // against 7 is not.
                    if (localAppInfo == appInfo && localAppInfo.versionCode < appInfo.versionCode) {
                        if (updateList == null) {
                            updateList = Vector()
                        }
                        // The icon is copied from the installed app onto the server entry.
                        appInfo.setIconDrawable(localAppInfo.getIconDrawable())
                        // The tag is true when FileDownloadList already holds a download for this
                        // app's taskId.
                        appInfo.setTag(FileDownloadList.getImpl().get(appInfo.taskId) != null)
                        updateList.add(appInfo)
                    }
                }
            }
            val size = updateList?.size ?: 0
            DFLog.d("NewUpgradeTask", "可用更新数量 %s", size)
            QuameDexPlayApplication.upgradableApps = updateList
            QuameDexPlayApplication.newUpgradeLoadFinished = true
            // On success, size is 0 both when the list is null and when no update was found.
            NewUpgradeTask.sendUpgradeStatus(true, size)
        } else {
            NewUpgradeTask.sendUpgradeStatus(false, 0)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        NewUpgradeTask.sendUpgradeStatus(false, 0)
    }
}

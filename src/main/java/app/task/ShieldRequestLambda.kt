/*
 * Fetches the apps whose uninstall is blocked and writes them to shield_uninstall_app.df. The
 * CHANNEL meta-data picks the API variant. It also picks the ShieldEntity field that is saved:
 * limitList for domestic and config otherwise. Both branches log that field before checking for
 * success.
 */
package app.task

import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication
import com.auto.market.bean.ShieldEntity
import com.auto.market.task.ShieldAppTask
import com.tencent.mars.xlog.DFLog
import app.util.AppStorageUtils

internal suspend fun ShieldAppTask.request() {
    try {
        val app = QuameDexPlayApplication.getInstance()
        val pm = app.packageManager
        val appInfo = pm.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        // The "CHANNEL" manifest meta-data selects the domestic API variant.
        val domestic = appInfo.metaData.getString("CHANNEL") == "domestic"

        val task = p.getUnInstallApp(domestic)
        if (domestic) {
            DFLog.d("ShieldAppTask", "屏蔽可卸载应用:" + (task.data as ShieldEntity?)?.limitList)
            if (task.isSuccess && task.data != null) {
                val data = task.data as ShieldEntity
                // The file is written only for a successful response with data; otherwise the
                // existing file is not touched.
                AppStorageUtils.writeStringToFile("shield_uninstall_app.df", data.limitList.toString(), false)
            }
        } else {
            DFLog.d("ShieldAppTask", "屏蔽可卸载应用:" + (task.data as ShieldEntity?)?.config)
            if (task.isSuccess && task.data != null) {
                val data = task.data as ShieldEntity
                AppStorageUtils.writeStringToFile("shield_uninstall_app.df", data.config.toString(), false)
            }
        }
    } catch (e: Exception) {
        // Exceptions, including a failed cast of data to ShieldEntity, are printed and swallowed.
        e.printStackTrace()
    }
}

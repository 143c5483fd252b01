/*
 * Sends a statistics body through report on p, using the API variant chosen by CHANNEL, and logs
 * when the response succeeds. When p is null nothing is sent. Exceptions are printed and
 * swallowed, so the caller never sees a failure.
 */
package app.task

import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication
import com.auto.market.api.bean.StatisticalBody
import com.auto.market.task.ReportTask
import com.tencent.mars.xlog.DFLog

internal suspend fun ReportTask.request(statisticalBody: StatisticalBody) {
    try {
        val repo = p
        val body = if (repo != null) {
            val context = QuameDexPlayApplication.getInstance()
            val pm = context.packageManager
            val appInfoMeta = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // The "CHANNEL" manifest meta-data selects the domestic API variant.
            val domestic = appInfoMeta.metaData.getString("CHANNEL") == "domestic"
            repo.report(statisticalBody, domestic)
        } else null
        // A null body, from a null p, and an unsuccessful body both skip the log.
        if (body?.isSuccess == true) {
            DFLog.d("ReportTask", "上报成功")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

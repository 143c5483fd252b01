/*
 * Handles a tap on the launch ad after a three-second wait, opening a target chosen by actionType.
 * For "app", the JSON fields are tried in order: appAction, then launching the installed appHome
 * package, then marketAction, then browserAction, stopping at the first that succeeds. For "h5",
 * the data string itself is the target.
 */
package app.launch.ad

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import app.util.AppUtils
import com.auto.market.module.launch.LaunchActivity
import com.tencent.mars.xlog.DFLog
import kotlinx.coroutines.delay
import org.json.JSONException
import org.json.JSONObject

/**
 * 广告点击处理，跳转到指定页面
 */
suspend fun clickAd(actionType: String, data: String, activity: LaunchActivity) {
    // delay can be cancelled, so cancelling the calling scope during the wait stops the handler
    // before anything opens.
    delay(3000L)
    try {
        if ("app" == actionType) {
            val jsonObject = JSONObject(data)
            DFLog.d(activity.logTag, "点击广告 %s", jsonObject)
            // optString does not throw on a missing key, so only a malformed data string reaches
            // the JSONException handler.
            val appAction = jsonObject.optString("appAction")
            val appHome = jsonObject.optString("appHome")
            val marketAction = jsonObject.optString("marketAction")
            val browserAction = jsonObject.optString("browserAction")
            if (AppUtils.openInMarket(activity, appAction)) {
                DFLog.d(activity.logTag, "跳转apk %s", appHome)
                return
            }
            if (!TextUtils.isEmpty(appHome)) {
                var isAppInstalled = true
                val packageManager = activity.packageManager
                try {
                    // getPackageInfo throws when the package is not installed, which marks appHome
                    // as missing and falls through to marketAction.
                    packageManager.getPackageInfo(appHome, PackageManager.GET_ACTIVITIES)
                } catch (e: Exception) {
                    isAppInstalled = false
                }
                if (isAppInstalled) {
                    val intent = activity.packageManager.getLaunchIntentForPackage(appHome)
                    // A null launch intent, meaning the package has no launcher activity, also
                    // falls through to the market step.
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                        DFLog.d(activity.logTag, "跳转apk %s", appHome)
                        return
                    }
                }
            }
            if (AppUtils.openInMarket(activity, marketAction)) {
                DFLog.d(activity.logTag, "跳转市场")
                return
            }
            if (AppUtils.openInMarket(activity, browserAction)) {
                DFLog.d(activity.logTag, "跳转h5")
            }
        } else if ("h5" == actionType) {
            if (AppUtils.openInMarket(activity, data)) {
                DFLog.d(activity.logTag, "跳转h5")
            }
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

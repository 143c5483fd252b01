/*
 * Turns the tapped ad's interactiveContent into an action. In app mode the content is parsed as
 * JSON and each step returns as soon as it succeeds, so a later target is tried only after the
 * earlier ones fail. In h5 mode the content goes straight to AppUtils.openInMarket. Other modes do
 * nothing, and content that is not valid JSON is only logged.
 */
package com.auto.market.module.hot.adapter

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import app.util.AppUtils
import com.auto.market.bean.HotAppInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * A tap on a Hot tab ad follows its target as the launch ad does: for mode "app" the first of
 * appAction, the installed appHome, marketAction and browserAction that opens; for "h5" the URL.
 */
class HotAdClickListener(private val hotApp: HotAppInfo.HotApp) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        val data = hotApp.interactiveContent
        try {
            if ("app" == hotApp.interactiveMode) {
                val json = JSONObject(data)
                if (AppUtils.openInMarket(context, json.optString("appAction"))) return
                val appHome = json.optString("appHome")
                if (!TextUtils.isEmpty(appHome)) {
                    val intent = try {
                        // getPackageInfo throws NameNotFoundException when appHome is not
                        // installed, and the catch turns that into a null intent so marketAction
                        // is tried next; an installed package with no launcher activity also
                        // yields null.
                        context.packageManager.getPackageInfo(appHome, PackageManager.GET_ACTIVITIES)
                        context.packageManager.getLaunchIntentForPackage(appHome)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                    if (intent != null) {
                        // NEW_TASK lets the launch start from the view's context even when that
                        // context is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        return
                    }
                }
                if (AppUtils.openInMarket(context, json.optString("marketAction"))) return
                // The last target, and its result is ignored because no other target is left to
                // try.
                AppUtils.openInMarket(context, json.optString("browserAction"))
            } else if ("h5" == hotApp.interactiveMode) {
                AppUtils.openInMarket(context, data)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}

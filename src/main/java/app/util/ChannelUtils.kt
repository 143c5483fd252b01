/*
 * Reads the CHANNEL value from the app's manifest meta-data on every call and compares it with
 * fixed channel names.
 */
package app.util

import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication
import appinfo.ApplicationInfoHelper

object ChannelUtils {
@JvmStatic
fun getChannel(): String? {
    return ApplicationInfoHelper.getApplicationInfo(QuameDexPlayApplication, QuameDexPlayApplication.getInstance().packageManager, PackageManager.GET_META_DATA).metaData.getString("CHANNEL")
}

@JvmStatic
fun isDomestic(): Boolean {
    // A missing or different channel makes both isDomestic and isOverseas return false.
    return getChannel() == "domestic"
}

@JvmStatic
fun isOverseas(): Boolean {
    return getChannel() == "overseas"
}
}

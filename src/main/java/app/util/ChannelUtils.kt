package app.util

import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication
import appinfo.ApplicationInfoHelper

object ChannelUtils {
/**
 * Reads the CHANNEL manifest meta-data; the result is null when that key is absent.
 */
fun getChannel(): String? {
    return ApplicationInfoHelper.getApplicationInfo(QuameDexPlayApplication, QuameDexPlayApplication.getInstance().packageManager, PackageManager.GET_META_DATA).metaData.getString("CHANNEL")
}

fun isDomestic(): Boolean {
    // Exact, case-sensitive match.
    return getChannel() == "domestic"
}

fun isOverseas(): Boolean {
    return getChannel() == "overseas"
}
}

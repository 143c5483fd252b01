package app.util

import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication
import advert.PackageInfoUtils

/**
 * Reads the CHANNEL manifest meta-data; the result is null when that key is absent.
 */
fun getChannel(): String? {
    return PackageInfoUtils.getPackageInfo(QuameDexPlayApplication, QuameDexPlayApplication.getInstance().packageManager, PackageManager.GET_META_DATA).metaData.getString("CHANNEL")
}

fun isDomestic(): Boolean {
    // Exact, case-sensitive match.
    return getChannel() == "domestic"
}

fun isOverseas(): Boolean {
    return getChannel() == "overseas"
}

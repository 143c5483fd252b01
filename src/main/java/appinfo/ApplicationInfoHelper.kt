package appinfo

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication

/**
 * The market's own ApplicationInfo, read with the given flags (GET_META_DATA for its CHANNEL).
 */
object ApplicationInfoHelper {
    @JvmStatic
    fun getApplicationInfo(app: QuameDexPlayApplication.Companion, packageManager: PackageManager, flags: Int): ApplicationInfo =
        packageManager.getApplicationInfo(app.getInstance().packageName, flags)
}

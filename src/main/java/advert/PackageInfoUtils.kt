package advert

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication

/**
 * Reads the market's own ApplicationInfo (with its manifest meta-data, such as CHANNEL) through
 * the given PackageManager; the owner argument is the application holder the callers pass.
 */
object PackageInfoUtils {

    @JvmStatic
    fun getApplicationInfo(owner: Any, packageManager: PackageManager, flags: Int): ApplicationInfo =
        packageManager.getApplicationInfo(QuameDexPlayApplication.getInstance().packageName, flags)

    @JvmStatic
    fun getPackageInfo(owner: Any, packageManager: PackageManager, flags: Int): ApplicationInfo =
        getApplicationInfo(owner, packageManager, flags)
}

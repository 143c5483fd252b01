package advert

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.auto.market.QuameDexPlayApplication

/**
 * The app's own ApplicationInfo (with the manifest meta-data when the flags ask for it). The
 * first argument is the caller's owner object and is not read.
 */
object PackageInfoUtils {
    @JvmStatic
    fun getApplicationInfo(owner: Any, packageManager: PackageManager, flags: Int): ApplicationInfo =
        packageManager.getApplicationInfo(QuameDexPlayApplication.getInstance().packageName, flags)

    @JvmStatic
    fun getPackageInfo(owner: Any, packageManager: PackageManager, flags: Int): ApplicationInfo =
        getApplicationInfo(owner, packageManager, flags)
}

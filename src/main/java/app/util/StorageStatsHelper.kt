/*
 * Looks up how many bytes a package uses for code, data and cache. From Android O it queries
 * StorageStatsManager synchronously and returns the figures in the array, and the callback is not
 * called on that path. On older releases it calls the hidden getPackageSizeInfo through reflection
 * and returns the array still all zeros. The figures then arrive later through StatsObserver and
 * the callback.
 */
package app.util

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.os.Build
import android.os.RemoteException
import android.os.UserHandle
import android.os.storage.StorageManager
import com.tencent.mars.xlog.DFLog
import java.io.File
import java.io.IOException

object StorageStatsHelper {
    fun getPackageSizes(
        context: Context,
        packageName: String?,
        callback: SizeCallback?
    ): LongArray {
        // Index 0 holds app bytes, 1 data bytes and 2 cache bytes.
        val sizes = LongArray(3)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val pm = context.packageManager
            val stats: StorageStats
            try {
                // packageName must be non-null here; the !! throws a NullPointerException that
                // neither catch below handles.
                val info = pm.getApplicationInfo(packageName!!, 0)
                val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                // The UUID of the volume holding the APK selects where the stats are queried.
                val storageUuid = storageManager.getUuidForPath(File(info.sourceDir))
                stats = storageStatsManager.queryStatsForPackage(storageUuid, packageName, UserHandle.getUserHandleForUid(info.uid))
                sizes[0] = stats.appBytes
                sizes[1] = stats.dataBytes
                sizes[2] = stats.cacheBytes

                DFLog.d("StorageSize", "0:" + sizes[0] + ", 1:" + sizes[1] + ", 2:" + sizes[2])
            } catch (e: PackageManager.NameNotFoundException) {
                // An unknown package or a storage lookup failure only prints the stack trace, and
                // the array keeps its zeros.
                e.printStackTrace()
            } catch (ioException: IOException) {
                ioException.printStackTrace()
            }
        } else {
            // Older releases only expose the hidden getPackageSizeInfo API
            try {
                val pm: PackageManager = context.packageManager
                val method = pm.javaClass.getMethod(
                    "getPackageSizeInfo",
                    String::class.java,
                    IPackageStatsObserver::class.java
                )
                // Any reflection failure, including a missing method, goes to callback.onError; on
                // success the sizes come later through StatsObserver.
                method.invoke(pm, packageName, StatsObserver(callback))
            } catch (e: Exception) {
                callback?.onError(e)
            }
        }
        return sizes
    }

    interface SizeCallback {
        fun onSizes(codeSize: Long, dataSize: Long, cacheSize: Long)
        fun onError(exception: Exception)
    }

    /**
     * Binder callback that passes the code, data and cache sizes to the callback on success, and a
     * generic exception otherwise.
     */
    internal class StatsObserver(var callback: SizeCallback?) :
        IPackageStatsObserver.Stub() {
        @Throws(RemoteException::class)
        override fun onGetStatsCompleted(pStats: PackageStats, success: Boolean) {
            if (success) {
                val codeSize = pStats.codeSize
                val dataSize = pStats.dataSize
                val cacheSize = pStats.cacheSize
                callback?.onSizes(codeSize, dataSize, cacheSize)
            } else {
                callback?.onError(Exception("Failed to get package size"))
            }
        }
    }
}

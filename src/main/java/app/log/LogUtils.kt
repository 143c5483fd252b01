package app.log

import com.tencent.mars.xlog.DFLog

/**
 * The app's one-line log call: writes through DFLog, as an error when isError is set.
 */
object LogUtils {
    private const val TAG = "LogUtils"

    @JvmStatic
    fun log(message: String, isError: Boolean) {
        if (isError) DFLog.e(TAG, message) else DFLog.d(TAG, message)
    }
}

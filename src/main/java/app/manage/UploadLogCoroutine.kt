/*
 * Logs a notice, suspends five seconds, then uploads the logs from XLogUtils' external storage
 * path.
 */
package app.manage

import app.log.LogUtils
import com.tencent.mars.xlog.DFLog
import com.tencent.mars.xlog.XLogUtils
import kotlinx.coroutines.delay

suspend fun uploadLog() {
    // 上传日志
    LogUtils.log("upload log...", false)
    delay(5000)
    DFLog.uploadLogs(XLogUtils.XLOG_EXTERNAL_STORAGE_PATH)
}

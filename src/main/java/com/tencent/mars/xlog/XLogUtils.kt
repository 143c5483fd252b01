/*
 * Sets up xlog logging. init loads the native libraries first, then settles the external log
 * directory, installs Xlog as Log's backend, opens the file appender, and finally routes DFLog
 * through MarDFLogImpl. Calling DFLog before init leaves it without this implementation.
 */
package com.tencent.mars.xlog

import com.getkeepsafe.relinker.ReLinker
import android.content.Context
import android.os.Environment

class XLogUtils {
    companion object {
        val TAG = "XLogUtils"
        /**
         * Computed when the companion is first used; if storage is not mounted then, the prefix is
         * empty and the value is exactly "/.exampleappLog/xlog".
         */
        var XLOG_EXTERNAL_STORAGE_PATH: String =
            getSdcardXLogPath() + "/.exampleappLog/xlog"

        private fun getSdcardXLogPath(): String {
            var externalFilePath = ""
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                externalFilePath = Environment.getExternalStorageDirectory().absolutePath
            }
            return externalFilePath
        }

        fun init(context: Context) {
            // The shared C++ runtime is loaded before marsxlog, and both load before any Xlog
            // setup below.
            ReLinker.loadLibrary(context, "c++_shared")
            ReLinker.loadLibrary(context, "marsxlog")

            val dir = context.filesDir.absolutePath + "/log"
            // Matches the empty-prefix value; the path is rebuilt, falling back to filesDir, so an
            // unmounted card gives filesDir + "/.exampleappLog/xlog".
            if (XLOG_EXTERNAL_STORAGE_PATH == "/.exampleappLog/xlog") {
                XLOG_EXTERNAL_STORAGE_PATH =
                    getSdcardXLogPath().ifEmpty { context.filesDir.absolutePath } + "/.exampleappLog/xlog"
            }
            Log.setLogImp(Xlog())
            Log.setConsoleLogOpen(false)
            Log.appenderOpen(
                Xlog.LEVEL_DEBUG, Xlog.AppednerModeAsync, dir, XLOG_EXTERNAL_STORAGE_PATH,
                "exampleapp-xlog", 0
            )

            // Runs last, so DFLog only reaches Log after the appender is open.
            DFLog.setLogImpl(MarDFLogImpl())
        }
        fun setLogUploadImpl(uploadImpl: ILogUpload) {
            DFLog.setLogUploadImpl(uploadImpl)
        }
    }
}

// Stand-in for the xlog "DFLog" facade (vendor code around Mars xlog): logs through the ILog set
// by XLogUtils, or through android.util.Log before that; uploadLogs hands a path to the upload hook.
package com.tencent.mars.xlog

class DFLog {
    companion object {
        private var logImpl: ILog? = null
        private var uploadImpl: ILogUpload? = null

        @JvmStatic
        fun setLogImpl(impl: ILog?) {
            logImpl = impl
        }

        @JvmStatic
        fun setLogUploadImpl(impl: ILogUpload?) {
            uploadImpl = impl
        }

        @JvmStatic
        fun uploadLogs(filePath: String) {
            logImpl?.appenderFlush()
            uploadImpl?.upload(filePath)
        }

        private fun format(content: String?, args: Array<out Any?>): String =
            if (content == null || args.isEmpty()) content.toString()
            else try { String.format(content, *args) } catch (e: Exception) { content }

        @JvmStatic
        fun d(category: String?, content: String?, vararg args: Any?) {
            val impl = logImpl
            if (impl != null) impl.d(category, content, *args.map { it ?: "null" }.toTypedArray())
            else android.util.Log.d(category ?: "", format(content, args))
        }

        @JvmStatic
        fun e(category: String?, content: String?, vararg args: Any?) {
            val impl = logImpl
            if (impl != null) impl.e(category, content, *args.map { it ?: "null" }.toTypedArray())
            else android.util.Log.e(category ?: "", format(content, args))
        }
    }
}

// Stand-in for the upload hook of the xlog "DFLog" facade (vendor code around Mars xlog).
package com.tencent.mars.xlog

interface ILogUpload {
    fun upload(filePath: String)
}

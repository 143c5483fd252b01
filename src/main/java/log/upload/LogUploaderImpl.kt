package log.upload

import androidx.appcompat.widget.j_2
import ba.c0_2
import ba.d0_2
import ba.d_2
import ba.e0_2
import ba.e_2
import ba.o_2
import ba.u_2
import ba.v_2
import ba.w_2
import ba.y_2
import ba.z_2
import ca.c_2
import com.tencent.mars.xlog.DFLog
import com.tencent.mars.xlog.ILogUpload
import device.DeviceIdCache
import device.uniqueid.UniqueIdStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import java.util.UUID
import java.util.zip.ZipOutputStream
import ma.h_2
import tools.DateFormatCache
import tools.FileUtils

class LogUploaderImpl : ILogUpload {
    override fun upload(filePath: String) {
        val currentTimeMillis = System.currentTimeMillis()
        // one cached formatter per pattern and thread
        val formatMap = DateFormatCache.formatCache.get()
        var dateFormat = formatMap["yyyy-MM-dd HH:mm:ss"]
        if (dateFormat == null) {
            dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            formatMap["yyyy-MM-dd HH:mm:ss"] = dateFormat
        }
        val format = dateFormat.format(Date(currentTimeMillis))
        // The device id is computed once, then cached for later uploads.
        var deviceId = DeviceIdCache.deviceId
        if (deviceId == null) {
            deviceId = UniqueIdStore().getId()
            DeviceIdCache.deviceId = deviceId
        }
        // Upload time plus device id, so uploads from one device in different seconds get
        // different names.
        val fileName = "$format-$deviceId.zip"

        val client = w_2(w_2.b_2())
        val parentFile = File(filePath).parentFile
        // log.zip sits in the parent of filePath, outside the folder that is cleared after upload,
        // so it needs its own deletion.
        val zipPath = "${parentFile?.path}/log.zip"
        var outputStream: ZipOutputStream? = null
        try {
            val sourceFile = FileUtils.toFile(filePath)
            val targetFile = FileUtils.toFile(zipPath)
            if (sourceFile != null && targetFile != null) {
                try {
                    outputStream = ZipOutputStream(FileOutputStream(targetFile))
                    j_2.B(sourceFile, "", outputStream, null)
                } finally {
                    // Closed even when writing fails, so the file handle is released before the
                    // zip is sent.
                    outputStream?.close()
                }
            }

            // multipart form body: "key" part with the upload path, "file" part with the zip
            val boundary = UUID.randomUUID().toString()
            val parts = ArrayList<v_2.b_2>()
            val boundaryBytes = h_2.d(boundary)
            val formType = v_2.f
            Objects.requireNonNull(formType, "type == null")
            if (formType.b_4 != "multipart") {
                throw IllegalArgumentException("multipart != $formType")
            }
            // The key reuses the timestamped file name under a fixed log prefix.
            val key = "quamedexPlay-log/$fileName"
            parts.add(
                v_2.b_2.b(
                    "key",
                    null,
                    d0_2.c(
                        null,
                        key.toByteArray(c_2.i)
                    )
                )
            )
            val a = u_2.d("multipart/form-data")
            val uploadFile = File(zipPath)

            parts.add(v_2.b_2.b("file", fileName, c0_2(a, uploadFile)))
            if (parts.isEmpty()) {
                throw IllegalStateException("Multipart body must have at least one part.")
            }
            val requestBody = v_2(boundaryBytes, formType, parts)

            val requestBuilder = z_2.a_2()
            // The Client-ID value is a new random UUID on every upload.
            val header = "Client-ID " + UUID.randomUUID()
            requestBuilder.c.a("Authorization", header)
            requestBuilder.f("http://log-bucket.example/")
            requestBuilder.c("POST", requestBody)
            val request = requestBuilder.a()

            val call = y_2(client, request, false)
            call.i = (client.k as o_2).a
            call.a(object : e_2 {
                // Network errors only print a stack trace; nothing is retried and the files are
                // kept.
                override fun a(call: d_2, e: IOException) {
                    e.printStackTrace()
                }

                override fun b(call: d_2, response: e0_2) {
                    val body = response.l_3
                    // The body text is only logged; cleanup below depends on response.b(), not on
                    // this text.
                    val bodyString = if (body == null) {
                        null
                    } else {
                        val source = body.l()
                        try {
                            val mediaType = body.e()
                            source.Q(c_2.b(source, if (mediaType != null) mediaType.b(c_2.i) else c_2.i))
                        } finally {
                            c_2.f(source)
                        }
                    }
                    DFLog.d("LogUploadImpl", "upload log result %s", bodyString)
                    // The zip is deleted first, then each child of the log folder.
                    if (response.b()) {
                        FileUtils.toFile(zipPath)?.let {
                            if (it.isDirectory) {
                                FileUtils.deleteDirectory(it)
                            } else if (it.exists() && it.isFile) {
                                it.delete()
                            }
                        }
                        val logFolder = FileUtils.toFile(filePath)
                        if (logFolder != null && logFolder.exists() && logFolder.isDirectory) {
                            val childFiles = logFolder.listFiles()
                            if (childFiles != null && childFiles.isNotEmpty()) {
                                // Deletion stops at the first child that cannot be removed,
                                // keeping the rest; entries that are neither file nor directory
                                // count as deleted.
                                for (childFile in childFiles) {
                                    var success: Boolean
                                    success = if (childFile.isFile) {
                                        childFile.delete()
                                    } else if (childFile.isDirectory) {
                                        FileUtils.deleteDirectory(childFile)
                                    } else {
                                        true
                                    }
                                    if (!success) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            })
        } catch (e2: Exception) {
            // Any exception while zipping or building the request is only printed, so upload never
            // throws to its caller.
            e2.printStackTrace()
        }
    }
}

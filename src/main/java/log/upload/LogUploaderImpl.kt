/*
 * Zips the log at filePath into a log.zip beside it and posts it as a multipart form, named by the
 * current timestamp and device id. The date formatter and the device id are each read from a cache
 * and stored there on a miss. The request runs asynchronously through OkHttp. Any exception while
 * zipping or building the request is printed and swallowed, so upload never throws. Only a
 * successful response deletes the zip and empties the log folder, so after a failed upload both
 * stay on disk.
 */
package log.upload

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.Util
import com.tencent.mars.xlog.DFLog
import com.tencent.mars.xlog.ILogUpload
import device.DeviceIdCache
import app.util.DeviceInfo
import com.auto.market.QuameDexPlayApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import java.util.UUID
import java.util.zip.ZipOutputStream
import network.ServerAddress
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
        var deviceId = DeviceIdCache.deviceId
        if (deviceId == null) {
            deviceId = DeviceInfo.getDeviceId(QuameDexPlayApplication.mContext, false)
            DeviceIdCache.deviceId = deviceId
        }
        // The name is the formatted time, a hyphen and the device id. The pattern has one-second
        // resolution, so two uploads from one device within the same second get the same name.
        val fileName = "$format-$deviceId.zip"

        val client = OkHttpClient.Builder().build()
        val parentFile = File(filePath).parentFile
        // The zip goes in filePath's parent. When filePath is a folder, the zip lands outside it,
        // so it is not part of its own input and the child cleanup below leaves it alone.
        val zipPath = "${parentFile?.path}/log.zip"
        var outputStream: ZipOutputStream? = null
        try {
            val sourceFile = FileUtils.toFile(filePath)
            val targetFile = FileUtils.toFile(zipPath)
            // If either path cannot be turned into a File, zipping is skipped, but the request is
            // still built from zipPath.
            if (sourceFile != null && targetFile != null) {
                try {
                    outputStream = ZipOutputStream(FileOutputStream(targetFile))
                    FileUtils.zipFile(sourceFile, "", outputStream, null)
                } finally {
                    // Closing here finishes the zip before the file part reads it.
                    outputStream?.close()
                }
            }

            // multipart form body: "key" part with the upload path, "file" part with the zip
            val boundary = UUID.randomUUID().toString()
            val parts = ArrayList<MultipartBody.Part>()
            val boundaryBytes = boundary
            val formType = MultipartBody.FORM
            Objects.requireNonNull(formType, "type == null")
            if (formType.type() != "multipart") {
                throw IllegalArgumentException("multipart != $formType")
            }
            val key = "quamedexPlay-log/$fileName"
            parts.add(
                MultipartBody.Part.createFormData(
                    "key",
                    null,
                    RequestBody.create(
                        null,
                        key.toByteArray(Util.UTF_8)
                    )
                )
            )
            val a = MediaType.parse("multipart/form-data")
            val uploadFile = File(zipPath)

            // RequestBody.create with a File reads the file only when the request is written, so
            // the zip must still exist at that point. It is deleted only after a successful
            // response.
            parts.add(MultipartBody.Part.createFormData("file", fileName, RequestBody.create(a, uploadFile)))
            if (parts.isEmpty()) {
                throw IllegalStateException("Multipart body must have at least one part.")
            }
            val requestBody = MultipartBody.Builder(boundaryBytes).setType(formType).apply { parts.forEach { addPart(it) } }.build()

            val requestBuilder = Request.Builder()
            val header = "Client-ID " + UUID.randomUUID()
            requestBuilder.addHeader("Authorization", header)
            requestBuilder.url(ServerAddress.of("http://log-bucket.example/"))
            requestBuilder.method("POST", requestBody)
            val request = requestBuilder.build()

            val call = client.newCall(request)
            // enqueue returns at once, so upload returns before any response arrives. The
            // callbacks run on OkHttp's background threads.
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.body()
                    val bodyString = if (body == null) {
                        null
                    } else {
                        val source = body.source()
                        try {
                            val mediaType = body.contentType()
                            // The charset comes from the response Content-Type, or UTF-8 if none
                            // is given, and a byte-order mark in the body overrides either.
                            source.readString(Util.bomAwareCharset(source, if (mediaType != null) mediaType.charset(Util.UTF_8)!! else Util.UTF_8))
                        } finally {
                            Util.closeQuietly(source)
                        }
                    }
                    DFLog.d("LogUploadImpl", "upload log result %s", bodyString)
                    // isSuccessful means a 2xx status. Any other status leaves the zip and the
                    // logs in place for a later upload.
                    if (response.isSuccessful) {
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
                                // Only the folder's children are deleted, not the folder itself.
                                // The first child that fails to delete stops the loop, leaving it
                                // and every later child in place.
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
            e2.printStackTrace()
        }
    }
}

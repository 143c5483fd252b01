package device.uniqueid

import android.os.Environment
import android.text.TextUtils
import androidx.appcompat.widget.j_2
import core.SdkCore
import idconfig.IdConfigDefaults
import idconfig.IdConfigSource
import request.HttpRequest
import request.RequestHeaders
import utils.AppContextHolder
import utils.SpUtils
import validation.RequestValidator
import java.io.File

/**
 * An id kept both in preferences and in a file on external storage; the request-building methods
 * reuse payload and extra with other types.
 */
abstract class PersistentIdStore {

    /** Preferences key of the stored id, or the request being built. */
    var payload: Any? = null

    /** File name of the stored id, or the headers added to the request. */
    var extra: Any? = null

    // Mode 2 keeps the value as given; any other mode treats it as the storage key.
    constructor(key: String?, mode: Int) {
        // Outside mode 2, the key is the file name and the prefixed key is used in preferences,
        // e.g. "unique-uuid" gives "variety-forever-dataunique-uuid".
        if (mode != 2) {
            extra = key
            payload = "variety-forever-data$key"
        } else {
            extra = null
            payload = key
        }
    }

    constructor() {
        payload = HttpRequest()
    }

    abstract fun generate():String

    abstract fun isValid(id:String):Boolean

    fun build(): HttpRequest {
        if (TextUtils.isEmpty((payload as HttpRequest).url)) {
            throw IllegalArgumentException("url must be not empty.")
        }
        // Headers, when set, are merged into the request options, which are created on first use.
        @Suppress("UNCHECKED_CAST")
        val headers = extra as Map<String, String>?
        headers?.let {
            val request = payload as HttpRequest
            var options = request.options
            if (options == null) {
                options = RequestHeaders()
                request.options = options
            }
            options.addHeaders(it)
        }
        RequestValidator.validate(SdkCore.Holder.instance.settings.requestConfig)
        return payload as HttpRequest
    }

    fun setCacheable(cacheable: Boolean): PersistentIdStore {
        (payload as HttpRequest).callbackOnMainThread = cacheable
        return this
    }

    val storageFile: File?
        get() {
            // A file that does not exist is returned so it can be created; an existing file is
            // returned only when it is readable and writable.
            return if (j_2.t(AppContextHolder.getContext())) {
                File(
                    Environment.getExternalStorageDirectory().absolutePath + File.separator + ".stealth" + File.separator + "variety" + File.separator,
                    extra as String
                ).takeIf { !it.exists() || (it.canRead() && it.canWrite()) }
            } else null
        }

        /**
         * Reads the id from preferences, then from the external file, else generates one,
         * and stores it where it was missing.
         */
        open val resolveId:String get(){
            val config = (SdkCore.Holder.instance.settings.idConfigSource as IdConfigSource?)?.getIdConfig()
                ?: IdConfigDefaults.DEFAULT
            // With MMC ids enabled nothing is read or stored; the device id is returned directly.
            if (config.useMmcId())
            {
                return DeviceIdProvider().id
            }
            var id:String? = SpUtils.getString(AppContextHolder.getContext(), payload as String?, "")
            var readed: Boolean
            var updated: Boolean
            // readed means preferences must be written; updated means the file must be written.
            if (id.isNullOrEmpty())
            {
                updated = true
                val file = storageFile
                if (file != null) {
                    try {
                        if (file.exists()) {
                            id = file.reader().use { it.readText() }
                            updated = false
                        }
                    } catch (e: Exception) {
                    }
                }
                // A value found only in the file is copied back into preferences.
                readed = true
            }
            else {
                storageFile?.exists()
                // A preferences hit rewrites the file with the same value, keeping both in step.
                updated = true
                readed = false
            }
            if (id.isNullOrEmpty())
            {
                id = generate()
                // A generated id failing isValid is returned but stored nowhere, so the next call
                // generates again.
                if (isValid(id))
                {
                    readed = true
                    updated = true
                }
                else
                {
                    readed = false
                    updated = false
                }
            }
            if (readed)
            {
                SpUtils.putString(AppContextHolder.getContext(), payload as String?, id)
            }
            if (updated)
            {
                storageFile?.let {
                    val text = id!!
                    try {
                        // File errors are ignored; the id is returned either way.
                        if (!it.parentFile.exists()) it.parentFile.mkdirs()
                        if (!it.exists()) it.createNewFile()
                        it.writeText(text)
                    } catch (e: Exception) {
                    }
                }
            }
            return id!!
        }

        /**
         * Sets the url of the request.
         */
        fun setKey(key: String?): PersistentIdStore {
            (payload as HttpRequest).url = key
            return this
        }
}

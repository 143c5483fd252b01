/*
 * Holds one app store entry's metadata, filled from JSON by createByJs, from a Parcel or from
 * local values, and turns raw values into display and download values. Equality and hash use only
 * packageName. getAddress URL-encodes the stored apk path. The taskId getter keys ApkPaths' shared
 * cache by that address, so entries with the same address reuse one download task id. Transient
 * fields hold runtime-only state that neither Java serialization nor the parcel carries.
 */
package com.auto.market.bean

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.Formatter
import android.util.ArrayMap
import com.auto.market.QuameDexPlayApplication
import app.download.ApkPaths
import com.liulishuo.filedownloader.util.FileDownloadUtils
import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat
import org.json.JSONObject
import app.util.AppStorageUtils
import app.util.UrlEncoder

open class AppInfo() : Parcelable, Serializable {
    var appName: String? = null
    var packageSize: String? = null
    var packageName: String? = null
    var versionName: String? = null
    var oldVersionName: String? = null
    private var iconPath: String? = null
    var appId: String? = null
    var customizedAppId: String? = null
    private var apkPath: String? = null
    private var verifyStt: String? = null
    /**
     * Raw count; getDownloadCount returns it as a short label, not as a number.
     */
    private var downloadCount = 0
    var versionCode = 0
    var sortCode: String? = null

    @Transient
    private var iconDrawable: Drawable? = null

    @Transient
    private var appSortTag = 0

    @Transient
    private var tag: Any? = null

    @Transient
    private var mInstalled: Boolean? = null

    open var star = 0

    var tags: List<AppTag> = ArrayList<AppTag>()

    /**
     * Zero means not yet assigned, and the getter then fills and keeps a cached or newly generated
     * id. A nonzero value set directly is returned as is.
     */
    var taskId = 0
        get() {
            var taskId = field
            if (taskId == 0) {
                // Task ids are cached per download address
                val apkPaths = ApkPaths.Holder.instance
                val address = getAddress()
                // The cache is created lazily on the shared holder, so the first entry that asks
                // for an id sets it up.
                if (apkPaths.taskIdCache == null) {
                    apkPaths.taskIdCache = ArrayMap()
                }
                val cachedId = apkPaths.taskIdCache!![address]
                if (cachedId != null) {
                    taskId = cachedId
                } else {
                    // The id is built from the encoded address and a save path from packageName
                    // and versionName. It is stored under the address alone, so later entries with
                    // that address reuse it even when their names differ.
                    val newId = FileDownloadUtils.generateId(address, ApkPaths.getSavePath(packageName, versionName, address))
                    apkPaths.taskIdCache!![address] = newId
                    taskId = newId
                }
                field = taskId
            }
            return taskId
        }

    /**
     * Builds an entry from locally known values; the icon is kept in the transient drawable rather
     * than as a path.
     */
    constructor(appName: String?, pkgName: String?, iconDrawable: Drawable?, name: String?, code: Int) : this() {
        this.appName = appName
        packageName = pkgName
        this.iconDrawable = iconDrawable
        versionName = name
        versionCode = code
    }

    /**
     * Reads values in the exact order writeToParcel writes them. versionCode, tags, taskId and the
     * transient fields are not parcelled, so they come back at their defaults.
     */
    constructor(parcel: Parcel) : this() {
        appName = parcel.readString()
        packageSize = parcel.readString()
        packageName = parcel.readString()
        versionName = parcel.readString()
        oldVersionName = parcel.readString()
        iconPath = parcel.readString()
        appId = parcel.readString()
        customizedAppId = parcel.readString()
        apkPath = parcel.readString()
        verifyStt = parcel.readString()
        downloadCount = parcel.readInt()
        star = parcel.readInt()
        sortCode = parcel.readString()
    }

    fun getIconPath(): String? = iconPath

    fun setIconPath(path: String?) {
        iconPath = path
    }

    fun getVerifyStt(): String? = verifyStt

    fun setVerifyStt(verifyStt: String) {
        this.verifyStt = verifyStt
    }

    /**
     * Overwrites fields from the JSON keys and returns this same instance. Fields it does not
     * read, such as oldVersionName, verifyStt, star and sortCode, keep their earlier values, and
     * missing int keys become 0 through optInt.
     */
    open fun createByJs(jsonObject: JSONObject): AppInfo {
        appId = AppStorageUtils.optStringOrNull(jsonObject, "appId")
        appName = AppStorageUtils.optStringOrNull(jsonObject, "appName")
        packageSize = AppStorageUtils.optStringOrNull(jsonObject, "packageSize")
        packageName = AppStorageUtils.optStringOrNull(jsonObject, "packageName")
        versionName = AppStorageUtils.optStringOrNull(jsonObject, "versionName")
        iconPath = AppStorageUtils.optStringOrNull(jsonObject, "iconPath")
        customizedAppId = AppStorageUtils.optStringOrNull(jsonObject, "customizedAppId")
        setDownloadCount(jsonObject.optInt("downloadCount"))
        // The raw path is stored here; encoding happens only when getAddress is called.
        setAddress(AppStorageUtils.optStringOrNull(jsonObject, "apkPath"))
        versionCode = jsonObject.optInt("versionCode")
        jsonObject.optJSONArray("tagName")
        return this
    }

    /**
     * getmTag/setmTag and getTag/setTag read and write the same tag field.
     */
    public fun getmTag(): Any? {
        return this.tag
    }

    public fun setmTag(obj: Any?) {
        this.tag = obj
    }

    fun getmInstalled(): Boolean? {
        return this.mInstalled
    }

    fun setmInstalled(installed: Boolean?) {
        this.mInstalled = installed
    }

    fun getIconDrawable(): Drawable? {
        return this.iconDrawable
    }

    fun setIconDrawable(drawable: Drawable?) {
        this.iconDrawable = drawable
    }

    /**
     * Two entries are equal when their package names match, including when both are null, whatever
     * their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        val appInfo = other as AppInfo?
        return appInfo != null && TextUtils.equals(packageName, appInfo.packageName)
    }

    fun getAddress(): String? {
        var str: String? = this.apkPath
        try {
            // A null or empty path yields an empty string, and that string is also the key the
            // taskId getter caches under.
            if (TextUtils.isEmpty(this.apkPath)) {
                str = ""
            } else {
                // Spaces are sent as %20 and an encoded plus is restored
                str = UrlEncoder.encode(this.apkPath, "UTF-8").replace("+", "%20").replace("%2b", "+")
            }
        } catch (e: Exception) {
            // If encoding throws, the unencoded apkPath is returned.
            e.printStackTrace()
        }
        return str
    }

    fun setAddress(str: String?) {
        this.apkPath = str
    }

    public fun getAppSortTag(): Int {
        return this.appSortTag
    }

    public fun setAppSortTag(i: Int) {
        this.appSortTag = i
    }

    /**
     * Traces: 999 or a negative count gives "<1k", 5000 gives "5000", 25600 gives "25k" through
     * integer division, and 2,399,999 gives "2.3m" because the format keeps one decimal and rounds
     * down.
     */
    public fun getDownloadCount(): String? {
        if (downloadCount < 1000) {
            return "<1k"
        }
        if (downloadCount >= 10000) {
            // Fewer than 100 ten-thousands means under 1,000,000, which is shown in whole
            // thousands.
            if (downloadCount / 10000 < 100) {
                return (downloadCount / 1000).toString() + "k"
            }
            val decimalFormat = DecimalFormat(".#")
            decimalFormat.roundingMode = RoundingMode.DOWN
            return decimalFormat.format(downloadCount / 1000000.0) + "m"
        }
        return downloadCount.toString()
    }

    fun setDownloadCount(downloadCount: Int) {
        this.downloadCount = downloadCount
    }

    /**
     * Kept consistent with equals: it uses packageName only, and 0 when it is null.
     */
    override fun hashCode(): Int {
        return packageName?.hashCode() ?: 0
    }

    fun getTag(): Any? {
        return this.tag
    }

    fun setTag(obj: Any?) {
        this.tag = obj
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order must stay in step with the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(appName)
        parcel.writeString(packageSize)
        parcel.writeString(packageName)
        parcel.writeString(versionName)
        parcel.writeString(oldVersionName)
        parcel.writeString(iconPath)
        parcel.writeString(appId)
        parcel.writeString(customizedAppId)
        parcel.writeString(apkPath)
        parcel.writeString(verifyStt)
        parcel.writeInt(downloadCount)
        parcel.writeInt(star)
        parcel.writeString(sortCode)
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it as a static field; it always rebuilds
     * a plain AppInfo.
     */
    companion object CREATOR : Parcelable.Creator<AppInfo> {
        override fun createFromParcel(parcel: Parcel): AppInfo {
            return AppInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A label on an entry; the color falls back to the fixed default when none is given.
     */
    data class AppTag(val color: String = "1C8DDE", val name: String) : Serializable

    // Size is given in KB; converted to bytes and reduced by 4.6% before formatting
    fun convertSize(oldSize: String): String {
        try {
            // For "1000": 1,024,000 bytes minus 47,104 leaves 976,896 bytes for formatFileSize. A
            // non-numeric string makes toLong throw, and the catch returns the input unchanged.
            return Formatter.formatFileSize(QuameDexPlayApplication.getInstance(), ((oldSize.toLong() * 1024).toDouble() - 0.046 * (oldSize.toLong() * 1024).toDouble()).toLong())
        } catch (e: Exception) {
            e.printStackTrace()
            return oldSize
        }
    }
}

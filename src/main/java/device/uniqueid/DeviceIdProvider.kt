/*
 * Produces a device identifier with one of three strategies, chosen once when a DeviceIdProvider
 * is built. If the id config, or IdConfigDefaults.DEFAULT when none is set, asks for the MMC id,
 * LazyDeviceIdProvider returns a storage-chip identifier read from sysfs. Below Android M,
 * TelephonyDeviceIdProvider adds the telephony device id to a build fingerprint; otherwise
 * BuildInfoDeviceIdProvider uses the fingerprint alone. The fingerprint joins build fields, CPU,
 * memory, storage, display, the MMC id and the UuidIdStore value, and hashes them into a
 * name-based UUID with the dashes removed. The outer class only forwards id and isValidId to that
 * delegate.
 */
package device.uniqueid

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import core.SdkCore
import idconfig.IdConfigDefaults
import idconfig.IdConfigSource
import utils.AppContextHolder
import utils.FileUtils
import utils.SdkVersion
import java.util.UUID

class DeviceIdProvider : DeviceIdSource
{
    // Evaluated at construction, so a later config change does not switch the strategy of an
    // existing instance.
    val delegate: DeviceIdSource =
        when
        {
            ((SdkCore.Holder.instance.settings.idConfigSource as IdConfigSource?)?.getIdConfig()
                ?: IdConfigDefaults.DEFAULT).useMmcId() -> LazyDeviceIdProvider()
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> TelephonyDeviceIdProvider()
            else -> BuildInfoDeviceIdProvider()
        }

    override val id: String
        get() = delegate.id

    override fun isValidId(id: String): Boolean = delegate.isValidId(id)

    open class BuildInfoDeviceIdProvider : DeviceIdSource
    {
        final override val id: String get()
        {
            // SUPPORTED_ABIS lists every supported ABI; before Lollipop only the primary CPU_ABI
            // is available.
            val abis = if (SdkVersion.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                Build.SUPPORTED_ABIS.joinToString("_")
            } else {
                Build.CPU_ABI
            }

            // Total memory rounded up to whole GB, then data partition size rounded up to a power of two in GB
            val context = AppContextHolder.getContext()
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            val totalMem = memoryInfo.totalMem
            // The low 30 bits decide whether to round up: 3.5 GiB gives 3 from the shift plus 1,
            // so 4, while exactly 4 GiB gives 4.
            val memoryGb = (totalMem shr 30).toInt() + if ((totalMem and 0x3fffffffL) == 0L) 0 else 1
            val statFs = StatFs(Environment.getDataDirectory().path)
            val totalBytes = if (SdkVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR2)) statFs.totalBytes
            else statFs.blockSize.toLong() * statFs.blockCount
            // Starts at 1 GiB and doubles until it reaches the partition size: 50 GiB ends at 64,
            // and anything up to 1 GiB gives 1.
            var shift = 1L shl 30
            while (totalBytes > shift) shift = shift shl 1
            val memoryAndStorage = "$memoryGb+${(shift shr 30).toInt()}"

            val displayContext = AppContextHolder.getContext()
            val windowManager = displayContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val metrics: DisplayMetrics
            if (windowManager != null) {
                metrics = DisplayMetrics()
                if (SdkVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                    windowManager.defaultDisplay.getRealMetrics(metrics)
                } else {
                    windowManager.defaultDisplay.getMetrics(metrics)
                }
            } else {
                metrics = displayContext.resources.displayMetrics
            }
            val display = metrics.run {
                "${widthPixels}x${heightPixels}_${xdpi}x${ydpi}_$densityDpi"
            }

            var mmcId = FileUtils.readFile("/sys/class/block/mmcblk0/device/0394").takeIf {
                it.isNullOrEmpty().not()
            } ?: "0"
            // A missing or empty read has already become 0; a value beginning with sixteen zeros
            // also counts as no value, and the cid file is tried instead, again falling back to 0.
            if ("0" == mmcId || mmcId.startsWith("0000000000000000")) {
                mmcId = FileUtils.readFile("/sys/block/mmcblk0/device/cid").takeIf {
                    it.isNullOrEmpty().not()
                } ?: "0"
            }

            val array: Array<String> = arrayOf(
                    Build.VERSION.SDK_INT.toString(),
                    Build.MODEL, Build.BOARD,
                    Build.BRAND, Build.DEVICE,
                    Build.MANUFACTURER, Build.PRODUCT,
                    Build.HARDWARE,
                    "${abis}_${Runtime.getRuntime().availableProcessors()}",
                    memoryAndStorage,
                    display,
                    mmcId,
                    UuidIdStore().resolveId)
            // Subclass extraInfo is appended after the fixed fields, so changing or reordering any
            // field changes every resulting id.
            val extra = extraInfo ?: emptyArray()
            val all = Array(array.size + extra.size) {
                if (it < array.size) array[it] else extra[it - array.size]
            }
            // Each part is wrapped in brackets before hashing, so [a][bc] and [ab][c] differ;
            // nameUUIDFromBytes gives an MD5-based UUID, 32 hex characters once the dashes are
            // removed.
            return UUID.nameUUIDFromBytes(all.joinToString("") { "[$it]" }.toByteArray()).toString()
                    .replace("-", "")
        }

        override fun isValidId(id: String): Boolean
        {
            // Every fingerprint id is accepted.
            return true
        }

        open val extraInfo:Array<String>? get() = null
    }

    class TelephonyDeviceIdProvider : BuildInfoDeviceIdProvider()
    {
        /**
         * When no TelephonyManager is returned or deviceId is null, an empty string is used, which
         * still adds an empty bracketed part to the hash.
         */
        override val extraInfo: Array<String>?
            get() =
                arrayOf((AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId
                    ?: "")
    }

    /**
     * Derives the id from the MMC identifiers exposed under /sys, computed once.
     */
    class LazyDeviceIdProvider :
        DeviceIdSource
    {
        override val id: String
            get() = idLazy.value

        // The sysfs reads run on the first access of id, and the result is cached for the lifetime
        // of this instance.
        val idLazy: Lazy<String> =
            lazy {
                val manfid = FileUtils.readFile("/sys/class/block/mmcblk0/device/3305")
                    .takeIf { it.isNullOrEmpty().not() } ?: "0"
                val name = FileUtils.readFile("/sys/class/block/mmcblk0/device/1d35")
                    .takeIf { it.isNullOrEmpty().not() } ?: "0"
                val cid = FileUtils.readFile("/sys/block/mmcblk0/device/cid")
                    .takeIf { it.isNullOrEmpty().not() } ?: "0"
                when
                {
                    // manfid or name is used only when it is valid and equal to cid; otherwise the
                    // 0394 value is used if valid, else cid, which may itself be 0.
                    isValidId(manfid) && manfid == cid ->
                        manfid
                    isValidId(name) && name == cid ->
                        name
                    else -> (FileUtils.readFile("/sys/class/block/mmcblk0/device/0394")
                        .takeIf { it.isNullOrEmpty().not() } ?: "0")

                        .takeIf { TextUtils.isEmpty(it).not() && isValidId(it) }
                        ?: cid
                }
            }

        override fun isValidId(id: String): Boolean
        {
            // Rejects the 0 fallback and any value starting with twenty zeros.
            return "0" != id && !id.startsWith("00000000000000000000")
        }
    }
}

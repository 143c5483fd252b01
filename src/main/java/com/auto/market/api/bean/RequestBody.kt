/*
 * Builds a request whose defaults are read from device and app state each time an instance is
 * created with them: Android version, device id, stored area code, GPS coordinates, platform,
 * orientation, brand, channel and display size. Default expressions run in declaration order, so
 * latitude and longitude each make their own location call. current defaults to 1, size to 10 and
 * business to "app", and the other optional codes default to null.
 */
package com.auto.market.api.bean

import android.os.Build
import com.auto.market.QuameDexPlayApplication
import com.auto.market.bean.CountryEntity
import com.quamedex.market.R
import com.tencent.mmkv.MMKV
import app.util.DeviceInfo
import app.util.LocationUtils
import app.util.ScreenUtils
import toast.ToastHelper
import util.TwUtilDetector

data class RequestBody
    (
    val androidVersion: String = DeviceInfo.getAndroidVersion(),
    val cid: String = DeviceInfo.getDeviceId(QuameDexPlayApplication.mContext, false),
    // the stored area, or empty when it is the "current area" entry
    val country: String = run {
        // When the key is absent, the decode returns the fresh CountryEntity passed as the
        // default. Its code is then used unless its name equals the current-area label.
        val entity = MMKV.defaultMMKV()!!.decodeParcelable(
            "market.intent.action.AREA_DATA",
            CountryEntity::class.java,
            CountryEntity()
        )
        if (entity != null && entity.countryName != ToastHelper.getLocalizedString(R.string.current_area)) {
            entity.countryCode
        } else {
            ""
        }
    },
    val current: Int = 1,
    val latitude: Double = LocationUtils.getGpsLocation(QuameDexPlayApplication.mContext)?.latitude ?: 0.0,
    val longitude: Double = LocationUtils.getGpsLocation(QuameDexPlayApplication.mContext)?.longitude ?: 0.0,
    // cached platform name, falls back to the device model
    val plat: String = DeviceInfo.platformName ?: Build.MODEL.also { DeviceInfo.platformName = it },
    val screen: String = DeviceInfo.getScreenOrientation(),
    val size: Int = 10,
    val supdCode: String = Build.BRAND,
    val typeCode: String? = null,
    val specialTopicCode: String? = null,
    val input: String? = null,
    val inviteCode:String? = null,
    val multiScheme: Boolean = !(TwUtilDetector.twUtilAvailable
        ?: run {
            // The result is cached in TwUtilDetector, so Class.forName runs only while the cached
            // value is null. multiScheme is its negation, so it is true when the class is missing.
            TwUtilDetector.twUtilAvailable =
                try {
                    Class.forName("android.tw.john.TWUtil")
                    true
                } catch (e: ClassNotFoundException) {
                    false
                }
            TwUtilDetector.twUtilAvailable
        }),
    val schemeId: String = DeviceInfo.getChannel(QuameDexPlayApplication.mContext),
    // display size as "width*height"
    val distinguishability: String = synchronized(DeviceInfo::class.java) {
        val context = QuameDexPlayApplication.mContext
        val width = ScreenUtils.getScreenWidth(context)
        val height = synchronized(ScreenUtils::class.java) {
            ScreenUtils.getScreenDimension(context, true)
        }
        "$width*$height"
    },
    val themeCode: String? = null,
    val packageName: String? = null,
    val appId: String? = null,
    val business: String? = "app"
)

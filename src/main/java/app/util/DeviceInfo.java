/*
 * Collects device and app facts: the Android release through reflection on the hidden
 * SystemProperties class, a device id, the screen orientation, a fold flag and the CHANNEL
 * manifest meta-data. Most results are cached in public static fields, so once a value is filled
 * it is returned without a fresh lookup; orientation is instead rewritten on every call.
 * getDeviceId calls getChannel when a channel prefix is asked for, and hands the hashed fallback
 * id to SettingsWriter. Methods without a Context parameter read the application singleton's
 * context, so that singleton must already exist.
 */
package app.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import com.auto.market.QuameDexPlayApplication;
import settings.SettingsWriter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;

public class DeviceInfo {
    public static String platformName;
    /**
     * Value of the CHANNEL meta-data, filled by getChannel and kept once non-empty.
     */
    public static String channelName;
    /**
     * Part of the channel name before its first underscore, filled lazily by getDeviceId.
     */
    public static String channelId;
    /**
     * Last value written by getScreenOrientation; it is replaced on every call.
     */
    public static String orientation;
    public static String osVersion;
    /**
     * Hashed fallback device id, cached here after it is read from preferences or computed.
     */
    public static String deviceUniqueId;

    /**
     * Only null triggers the lookup, so an empty result from getSystemProperty is cached and
     * returned from then on.
     */
    public static synchronized String getAndroidVersion() {
        if (osVersion == null) {
            osVersion = getSystemProperty(QuameDexPlayApplication.getInstance().getApplicationContext(), "ro.build.version.release");
        }
        return osVersion;
    }

    /**
     * Calls SystemProperties.get(String) through reflection; the class argument passed to invoke
     * is ignored because get is static. Any failure, including a missing class or method, leaves
     * the result as the empty string.
     */
    public static String getSystemProperty(Context context, String propName) {
        String line = "";
        try {
            Class<?> clownSystemPropertiesClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getMethod = clownSystemPropertiesClass.getMethod("get", new Class[]{String.class});
            line = (String) getMethod.invoke(clownSystemPropertiesClass, new Object[]{propName});
        } catch (IllegalArgumentException e) {
            Log.w("SystemPropertiesHelper", "key超过32个字符");
        } catch (Exception e) {
        }
        return line;
    }

    // Prefers the eMMC CID, then the IMEI, then a cached or freshly hashed id built from device properties.
    public static String getDeviceId(Context context, boolean showChannelID) {
        String baseStr;
        // The prefix is channelId plus "_". If no channel is found, channelId stays null and
        // StringBuilder writes it as "null", giving "null_".
        if (showChannelID) {
            StringBuilder sb3 = new StringBuilder();
            if (TextUtils.isEmpty(channelId)) {
                String channelName2 = getChannel(context);
                if (!TextUtils.isEmpty(channelName2)) {
                    // Example: "store_2" gives channelId "store"; a name with no underscore is
                    // used whole.
                    if (channelName2.contains("_")) {
                        channelId = channelName2.split("_")[0];
                    } else {
                        channelId = channelName2;
                    }
                }
            }
            sb3.append(channelId);
            sb3.append("_");
            baseStr = sb3.toString();
        } else {
            baseStr = "";
        }
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/sys/class/block/mmcblk0/device/cid"));
            // Only the first line of the CID file is used.
            String cid = in.readLine();
            // An empty or null first line falls through to the IMEI step below, after the reader
            // is closed.
            if (!TextUtils.isEmpty(cid)) {
                StringBuilder sb4 = new StringBuilder();
                sb4.append(baseStr);
                sb4.append(cid);
                String sb5 = sb4.toString();
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return sb5;
            }
            try {
                in.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            throw th;
        }
        String imei = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 0 is PackageManager.PERMISSION_GRANTED; without the permission the IMEI stays empty.
        // TextUtils.isEmpty also covers a null IMEI.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
            imei = tm.getDeviceId();
        }
        if (!TextUtils.isEmpty(imei)) {
            return baseStr + imei;
        }
        String deviceId;
        // The in-memory cache is checked first, then the "device_unique_id" entry in the "base_sp"
        // preferences, and only then is a new id computed.
        if (TextUtils.isEmpty(deviceUniqueId)) {
            String deviceUniqueId2 = context.getSharedPreferences("base_sp", Context.MODE_PRIVATE).getString("device_unique_id", null);
            if (!TextUtils.isEmpty(deviceUniqueId2)) {
                deviceUniqueId = deviceUniqueId2;
                deviceId = deviceUniqueId2;
            } else {
                String mac = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
                BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
                String btMac = bt != null ? bt.getAddress() : "";
                StringBuilder sb6 = new StringBuilder();
                // Builds a 15-digit prefix: "35" followed by each Build field's length mod 10.
                // Example: BRAND "google" (length 6) adds "6", and MODEL "Pixel 7" (length 7) adds
                // "7".
                sb6.append("35");
                sb6.append(Build.BOARD.length() % 10);
                sb6.append(Build.BRAND.length() % 10);
                sb6.append(Build.CPU_ABI.length() % 10);
                sb6.append(Build.DEVICE.length() % 10);
                sb6.append(Build.DISPLAY.length() % 10);
                sb6.append(Build.HOST.length() % 10);
                sb6.append(Build.ID.length() % 10);
                sb6.append(Build.MANUFACTURER.length() % 10);
                sb6.append(Build.MODEL.length() % 10);
                sb6.append(Build.PRODUCT.length() % 10);
                sb6.append(Build.TAGS.length() % 10);
                sb6.append(Build.TYPE.length() % 10);
                sb6.append(Build.USER.length() % 10);
                // The Wi-Fi MAC and Bluetooth address are appended, so the hash depends on both
                // the build fields and the hardware addresses.
                String deviceUIdStr = sb6.toString() + mac + btMac;
                MessageDigest mdDigest = null;
                try {
                    mdDigest = MessageDigest.getInstance("MD5");
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                // If MD5 is unavailable, deviceUniqueId stays empty and the method ends by
                // returning "0".
                if (mdDigest != null) {
                    mdDigest.update(deviceUIdStr.getBytes(), 0, deviceUIdStr.length());
                    byte[] byteDigest = mdDigest.digest();
                    StringBuilder sbDeviceUniqueId = new StringBuilder();
                    for (byte val : byteDigest) {
                        // Masking to 0..255 keeps negative bytes as two hex digits. Values up to
                        // 15 get a leading zero, so 10 gives "0a" and -1 gives "ff". The result is
                        // 32 hex characters, which are then uppercased.
                        int i = val & 0xff;
                        if (i <= 15) {
                            sbDeviceUniqueId.append("0");
                        }
                        sbDeviceUniqueId.append(Integer.toHexString(i));
                    }
                    deviceUniqueId = sbDeviceUniqueId.toString().toUpperCase();
                    if (!TextUtils.isEmpty(deviceUniqueId)) {
                        // Only a non-empty id is stored, under the same key that the preferences
                        // lookup above reads.
                        SettingsWriter.putString(context, "device_unique_id", deviceUniqueId);
                    }
                }
                deviceId = deviceUniqueId;
            }
        } else {
            deviceId = deviceUniqueId;
        }
        if (!TextUtils.isEmpty(deviceId)) {
            StringBuilder sb7 = new StringBuilder();
            sb7.append(baseStr);
            sb7.append(deviceId);
            return sb7.toString();
        }
        // Reached only when no CID, IMEI or unique id could be obtained.
        return "0";
    }

    public static synchronized String getScreenOrientation() {
        synchronized (DeviceInfo.class) {
            try {
                // Tries a getForceRotation method on Configuration first. Where the platform lacks
                // it, the reflection throws and the standard orientation value is used instead: 1
                // for portrait, 2 for landscape.
                Method method = Configuration.class.getMethod("getForceRotation");
                orientation = String.valueOf(method.invoke(QuameDexPlayApplication.getInstance().getApplicationContext().getResources().getConfiguration()));
            } catch (Exception e) {
                orientation = String.valueOf(QuameDexPlayApplication.getInstance().getApplicationContext().getResources().getConfiguration().orientation);
            }
        }
        return orientation;
    }

    /**
     * "1" when the screen is unfolded (its smallest width is at least 600dp), else "0". Read on
     * each call, since folding changes it.
     */
    public static synchronized String getFoldFlag() {
        Configuration configuration = QuameDexPlayApplication.getInstance().getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600 ? "1" : "0";
    }

    public static String getChannel(Context context) {
        // The lookup repeats on each call until a non-null CHANNEL value is found, because only a
        // found value is cached.
        if (TextUtils.isEmpty(channelName)) {
            try {
                PackageManager pm = context.getPackageManager();
                String packageName = null;
                try {
                    // If this fails, packageName stays null, getApplicationInfo then throws, the
                    // outer catch logs it, and null is returned.
                    packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (!(applicationInfo == null || applicationInfo.metaData == null)) {
                    Object value = applicationInfo.metaData.get("CHANNEL");
                    if (value != null) {
                        // toString makes numeric meta-data usable too; for example, 1001 becomes
                        // "1001".
                        channelName = value.toString();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return channelName;
    }
}

package util;

import android.provider.Settings;

/**
 * The device id the upgrade and ad requests send as cid: the device's ANDROID_ID, read through
 * the host application (AppInfo2.application).
 */
public class DeviceId {

    public static String getDeviceId() {
        return Settings.Secure.getString(AppInfo2.application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

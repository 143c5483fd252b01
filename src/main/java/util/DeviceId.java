package util;

import android.os.Build;
import android.provider.Settings;

/**
 * The device and OEM ids the ad client sends with each request and statistics record.
 */
public class DeviceId {

    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppInfo2.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null || id.isEmpty() ? Build.SERIAL : id;
    }

    public static String getOemId() {
        return Build.MANUFACTURER;
    }
}

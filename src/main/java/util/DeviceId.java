package util;

import android.os.Build;

import app.util.DeviceInfo;

/**
 * The device and OEM ids the ad client sends with each request and statistics record.
 */
public class DeviceId {

    /** The id every market request sends (DeviceInfo's), for the host app's context. */
    public static String getDeviceId() {
        return DeviceInfo.getDeviceId(AppInfo2.getContext(), false);
    }

    public static String getOemId() {
        return Build.MANUFACTURER;
    }
}

package util;

import android.content.Context;

import app.util.DeviceInfo;

/**
 * The TWUtil probe: the cached answer to whether the class android.tw.john.TWUtil can be loaded
 * (null until first probed), and the system-property reader the probe's callers use.
 */
public final class TwUtilDetector {
    public static Boolean twUtilAvailable;

    public static String getSystemProperty(Context context, String propName) {
        return DeviceInfo.getSystemProperty(context, propName);
    }
}

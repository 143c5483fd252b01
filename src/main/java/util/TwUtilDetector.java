package util;

import android.content.Context;

import app.util.DeviceInfo;

/**
 * Whether the vendor's TWUtil class loads on this device (null until probed), and the system
 * property reader the TW version checks use.
 */
public class TwUtilDetector {
    public static Boolean twUtilAvailable;

    public static String getSystemProperty(Context context, String name) {
        return DeviceInfo.getSystemProperty(context, name);
    }
}

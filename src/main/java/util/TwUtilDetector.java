package util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads a system property through the hidden SystemProperties.get; "" when it cannot be read.
 */
public class TwUtilDetector {
    /** Whether the vendor TWUtil class loads on this device; null until probed. */
    public static Boolean twUtilAvailable;

    public static String getSystemProperty(Context context, String name) {
        try {
            Class<?> clazz = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(clazz, name);
        } catch (Exception e) {
            return "";
        }
    }
}

package util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads the head unit's system properties (for example ro.tw.version) through the hidden
 * android.os.SystemProperties. A property that is unset or out of reach gives "".
 */
public class TwUtilDetector {

    public static String getSystemProperty(Context context, String key) {
        try {
            Class<?> properties = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}

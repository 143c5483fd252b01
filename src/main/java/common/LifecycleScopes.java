package common;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Number and time parsing shared by the upgrade check and the Hot tab's ad filter.
 */
public class LifecycleScopes {

    public static int parseIntOrDefault(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    /** A yyyyMMddHHmmss time in the default time zone as epoch milliseconds; 0 when unparsable. */
    public static long timeStrToMillis(String time) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }
}

package util;

import java.util.Map;

/**
 * Lenient parsing for the ad client: numbers with a fallback, and the charset of a Content-Type
 * header.
 */
public class ParseUtils {

    public static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The charset parameter of the Content-Type header, or the fallback. */
    public static String parseCharset(Map<String, String> headers, String fallback) {
        if (headers == null) {
            return fallback;
        }
        String contentType = null;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if ("Content-Type".equalsIgnoreCase(entry.getKey())) {
                contentType = entry.getValue();
            }
        }
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return fallback;
    }
}

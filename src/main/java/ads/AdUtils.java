package ads;

import java.io.Closeable;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * The ad client's signature over its sorted parameters, and quiet closing of streams.
 */
public class AdUtils {

    /**
     * Upper-case MD5 hex of the sorted non-null parameters as key=value joined by '&', followed by
     * the secret.
     */
    public static String sign(TreeMap<String, Object> params, String secret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Closes a stream, ignoring a null one; false when closing threw. */
    public static boolean closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return true;
        }
        try {
            closeable.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

package util;

import org.json.JSONObject;

/**
 * JSON reads that give null for a missing key or a JSON null.
 */
public class JsonUtils {

    public static String optStringOrNull(JSONObject json, String name) {
        return json == null || json.isNull(name) ? null : json.optString(name);
    }
}

/*
 * Wraps a map as a JSON object, with a fixed UTF-8 charset used when the body is encoded.
 */
package network;

import java.util.Map;

import org.json.JSONObject;

public class JsonBody {

    public final String charset;
    public final JSONObject json;

    public JsonBody(Map<String, Object> map) {
        JSONObject object = new JSONObject(map);
        this.charset = "UTF-8";
        this.json = object;
    }

}

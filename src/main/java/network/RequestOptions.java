/*
 * Holds a request's extra headers. addHeaders creates the map lazily and overwrites existing keys,
 * getHeaders gives a read-only view or an empty map, and createDefault starts with Charset set to
 * UTF-8.
 */
package network;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RequestOptions {

    public Map<String, String> headers;

    public RequestOptions addHeaders(Map<String, String> headers) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        this.headers.putAll(headers);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers == null ? Collections.emptyMap() : Collections.unmodifiableMap(headers);
    }

    public static RequestOptions createDefault() {
        RequestOptions requestOption = new RequestOptions();
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        requestOption.addHeaders(headers);
        return requestOption;
    }
}

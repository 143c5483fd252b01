/*
 * Defines CacheEntry: cached response bytes plus their headers.
 */
package ads;

import java.util.Collections;
import java.util.Map;

public interface Caches {

    class CacheEntry {
        public byte[] data;
        public Map<String, String> headers = Collections.emptyMap();
    }
}

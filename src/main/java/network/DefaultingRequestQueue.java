package network;

import java.util.HashMap;
import java.util.Map;


/**
 * Front queue that fills in missing options and headers from defaults, then forwards to next. It
 * is a singleton via SingletonHolder and is set up by init.
 */
public class DefaultingRequestQueue implements RequestQueue {

    public RequestOptions defaults;
    public RequestQueue next;

    @Override
    public void add(Request request) {
        // init must run first; until then every add throws.
        if (next == null) {
            throw new IllegalStateException("mIRequestManager must not be null! Call init()...");
        }
        if (defaults == null) {
            defaults = RequestOptions.createDefault();
        }

        if (request.options == null) {
            if (defaults == null) {
                defaults = RequestOptions.createDefault();
            }
            // The shared defaults object itself is assigned. Changes to this request's options
            // therefore also affect later requests.
            request.options = defaults;

        } else {
            Map<String, String> sHeaders = defaults.getHeaders();
            if (sHeaders.size() > 0) {
                Map<String, String> hs = request.options.headers;
                if (hs != null) {
                    for (Map.Entry<String, String> entry : sHeaders.entrySet()) {
                        // Request headers take precedence; a default is added only where the key
                        // is absent.
                        if (!hs.containsKey(entry.getKey())) {
                            hs.put(entry.getKey(), entry.getValue());
                        }
                    }
                } else {
                    // A copy, so later changes to this request's headers leave the defaults
                    // untouched.
                    hs = new HashMap<>(sHeaders);
                    request.options.headers = hs;
                }
            }
        }
        request.manager = next;
        next.add(request);
    }

    public static class SingletonHolder {
        public static DefaultingRequestQueue instance = new DefaultingRequestQueue();
    }

    private DefaultingRequestQueue() {
    }

    public void init(RequestQueue next) {
        this.defaults = RequestOptions.createDefault();
        this.next = next;
    }
}

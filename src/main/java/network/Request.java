/*
 * Holds one HTTP request's settings, JSON body, parser and callback, and encodes the body lazily.
 * The Builder sets the url and the callback thread and checks the url. A queue's add sets options
 * and manager, and HttpNetwork then reads method, getBody, parser, callback and isCanceled while
 * running it.
 */
package network;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;

import org.json.JSONObject;

import config.AppConfig;
import parsing.ObjectParser;
import stats.StatsReporter;

public class Request {

    /**
     * Defaults to delivery on the main looper through Handler posts.
     */
    public boolean callbackOnMainThread = true;

    /**
     * Cache of the encoded body, filled at most once by getBody.
     */
    public byte[] bodyBytes;

    /**
     * Read under lock by isCanceled; every delivery path skips the callback while it is true.
     */
    public boolean canceled = false;
    public final Object lock = new Object();

    public Object tag;
    public String url;
    public String method = "GET";
    public RequestOptions options;
    public RequestQueue manager;
    public ResponseCallback callback;

    /**
     * HttpNetwork calls the parser with the raw bytes, the response headers and a null data class.
     */
    public ResponseParser parser = new ObjectParser(2);

    public JsonBody body; // serialized as the JSON request body

    /**
     * Computed once and cached. A POST with no body encodes an empty JSON object, giving "{}" as 2
     * bytes, while a GET with no body returns null. After caching, later changes to body are not
     * reflected.
     */
    public synchronized byte[] getBody() {
        if (bodyBytes == null) {
            JsonBody body = this.body;
            byte[] bytes = null;
            if (body == null && "POST".equals(method)) {
                body = new JsonBody(new HashMap<>());
            }
            if (body != null) {
                try {
                    JSONObject json = body.json;
                    if (json != null) {
                        bytes = json.toString().getBytes(body.charset);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (bytes != null) {
                if (body instanceof JsonBody) {
                    Charset.forName(body.charset);
                }
                // Runs only when bytes were produced; since they are cached, it runs once per
                // request.
                StatsReporter.report(AppConfig.Holder.instance.settings.context);
                bodyBytes = bytes;
            }
        }
        return bodyBytes;
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Request{");
        sb.append("mRequestMethod='").append(method).append('\'');
        sb.append(", mUrl='").append(url).append('\'');
        sb.append(", mTag=").append(tag);
        sb.append(", mRequestCallback=").append(callback);
        sb.append(", mCallbackOnMainThread=").append(callbackOnMainThread);
        sb.append(", mRequestOption=").append(options);
        sb.append(", mCanceled=").append(canceled);
        sb.append(", mLock=").append(lock);
        sb.append(", mRequestManager=").append(manager);
        sb.append('}');
        return sb.toString();
    }
    public static class RequestBase extends Builder {

    }

    /**
     * Builds a Request: setUrl gives its url, setCallbackOnMainThread(false) delivers its callbacks on the
     * network thread instead of the main looper.
     */
    public static class Builder {
        public final Request target = new Request();

        public Builder setUrl(String url) {
            target.url = url;
            return this;
        }

        public Builder setCallbackOnMainThread(boolean callbackOnMainThread) {
            target.callbackOnMainThread = callbackOnMainThread;
            return this;
        }

        /**
         * Rejects a null or empty url. It returns the builder's single target, so building twice
         * gives the same object.
         */
        public Request build() {
            if (target.url == null || target.url.isEmpty()) {
                throw new IllegalArgumentException("url must be not empty.");
            }
            return target;
        }
    }
}

/*
 * Sends HttpRequest objects through OkHttp asynchronously and delivers converted results or errors
 * back through runnables. request() turns the HttpRequest into an OkHttp Request via adaptRequest,
 * tagging it with the HttpRequest itself, may derive a client with 8 second timeouts, and enqueues
 * the call with a ResponseCallback. ResponseCallback converts the body with the request's
 * converter and runs a ResponseRunnable or ErrorRunnable, either on the main thread through the
 * shared Handler or directly on the OkHttp callback thread. cancel() finds in-flight calls again
 * by reading that tag back from each running call.
 */
package com.auto.market.api;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import success.ResponseRunnable;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import failure.ErrorRunnable;

import request.HttpRequest;
import request.RequestConfig;
import request.RequestManager;

public class OkhttpRequestManager implements RequestManager {
    private final Context mContext;
    /**
     * Bound to the main looper, so runnables posted by every ResponseCallback run on the UI thread
     * whatever thread constructed this manager.
     */
    private final Handler mMainThread = new Handler(Looper.getMainLooper());
    private  OkHttpClient mClient;

    public OkhttpRequestManager(Context context, OkHttpClient client) {
        this.mClient = client;
        this.mContext = context;
    }

    @Override
    public void request(final HttpRequest request) {
        Request okRequest = adaptRequest(request, request.getBody());
        OkHttpClient client = mClient;
        RequestConfig config = request.config;
        // Timeouts are forced to 8000 ms whenever a config is present, whatever it holds; without
        // one the shared client is used as is.
        if (config != null) {
            // Derive a client with 8 second timeouts when the shared one differs
            OkHttpClient.Builder builder = null;
            // A builder is made only for the first timeout that differs and is then reused, so a
            // client already at 8000 ms for all three is kept; for example connect 10000 with read
            // and write at 8000 yields one new client with only the connect timeout changed.
            if (8000 != client.connectTimeoutMillis()) {
                builder = client.newBuilder()
                                .connectTimeout(8000, TimeUnit.MILLISECONDS);
            }
            if (8000 != client.readTimeoutMillis()) {
                if (builder == null) builder = client.newBuilder();
                
  builder.readTimeout(8000, TimeUnit.MILLISECONDS);
            }
            if (8000 != client.writeTimeoutMillis()) {
                if (builder == null) builder = client.newBuilder();
                
  builder.writeTimeout(8000, TimeUnit.MILLISECONDS);
            }
            if (builder != null) {
                // newBuilder shares the original client's dispatcher, so cancel(), which scans
                // mClient's dispatcher, still sees calls made with this derived client.
                client = builder.build();
            }
        }
        Call call = client.newCall(okRequest);
        ResponseCallback callback = new ResponseCallback(request, mMainThread);
        call.enqueue(callback);
    }

    private Request adaptRequest(HttpRequest request, byte[] content) {
        Request.Builder builder = new Request.Builder();
        Map<String, String> headers = request.config != null
                ? request.config.getHeaders() : Collections.<String, String>emptyMap();
        RequestBody body = null;
        if (content != null) {
            String contentType = headers.get("Content-Type");
            // The body's media type comes from a configured Content-Type header, or is null when
            // none is set.
            body = RequestBody.create(contentType != null ? MediaType.parse(contentType) : null, content);
        }
        builder.method(request.method, body);
       
        builder.url(request.url);
        // Storing the HttpRequest under Object.class makes it what call.request().tag() returns,
        // which cancel() relies on to match calls.
        builder.tag(Object.class, request);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            builder.addHeader(key, value);
        }
        // addHeader appends rather than replaces, so whenever there is a body this JSON
        // Content-Type is added after any configured Content-Type.
        if (content != null) {
            builder.addHeader("Content-Type", "application/json; charset=utf-8");
        }
        return builder.build();
    }

    private static Map<String, Object> excludeCacheKey(HttpRequest request) {
        Objects.requireNonNull(request);
        Map<String, Object> params = Collections.emptyMap();
        if (params == null) {
            return null;
        }
        List<String> excludedKeys = Collections.emptyList();
        if (excludedKeys.isEmpty()) {
            return params;
        }
        Map<String, Object> filtered = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey().toString();
            if (excludedKeys.contains(key)) {
                continue;
            }
            filtered.put(key, entry.getValue());
        }
        return filtered;
    }

    @Override
    public void onConfig(RequestConfig config) {

    }

    public interface DynamicHeadersProvider {

        Map<String, String> get(HttpRequest request);

    }

   
    /**
     * Only calls already running are scanned; each whose tag is an HttpRequest with an equal tag
     * is canceled. The null check sits inside the loop, so a null tag throws only when a tagged
     * call is running.
     */
    public void cancel(HttpRequest.Tag tag) {
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (call.request().tag() != null && call.request().tag () instanceof HttpRequest) {
                HttpRequest req = (HttpRequest) call.request().tag();
                Objects.requireNonNull(tag);
                if (tag.equals(req.tag)) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * Receives OkHttp results on its worker thread and hands them to the request's runnables,
     * passing this same instance to each runnable.
     */
    public static class ResponseCallback implements Callback {

       
        public final HttpRequest request;
        public final Handler handler;

        public ResponseCallback(HttpRequest request, Handler handler) {
            this.request = request;
            this.handler = handler;
        }

        @Override
        public void onResponse(Call call, Response response) {
            // A canceled call still has its body closed so the response is released, and no
            // runnable is run.
            if (isCallCanceled(call)) {
                if (response.body() != null) {
                    response.body().close();
                }
                return;
            }
            try {
                // string() reads the whole body; a read failure or a converter exception falls
                // into the catch and is reported through ErrorRunnable just like a network
                // failure.
                Object body = request.converter.convert(
                        request,
                        response.body() == null ? null : response.body().string(),
                        extractHeaders(response),
                        null);
                Runnable runnable = new ResponseRunnable(this, request, call, body);
                // With callbackOnMain false the runnable runs on the OkHttp callback thread.
                if (request.callbackOnMain) {
                    handler.post(runnable);
                } else {
                    runnable.run();
                }
            } catch (Exception e) {
                Runnable runnable = new ErrorRunnable(this, call, e);
                if (request.callbackOnMain) {
                    handler.post(runnable);
                } else {
                    runnable.run();
                }
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            final Runnable runnable = new ErrorRunnable(this, call, e);
            if (request.callbackOnMain) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        /**
         * The result equals call.isCanceled(); when not canceled it briefly takes request.lock, so
         * it waits while another thread holds that lock.
         */
        public final boolean isCallCanceled(Call call) {
            boolean isCanceled;
            if (!call.isCanceled()) {
                synchronized (request.lock) {
                    isCanceled = false;
                }
            } else {
                isCanceled = true;
            }
            return isCanceled;
        }

        public final Map<String, String> extractHeaders(Response response) {
            Map<String, String> headers = new LinkedHashMap<>();
            final Headers responseHeaders = response.headers();
            if (responseHeaders != null && responseHeaders.size() > 0) {
                // Names are deduplicated case-insensitively; the TreeSet keeps the first spelling
                // seen and iterates in case-insensitive alphabetical order, which becomes the
                // order of the returned map.
                Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                    names.add(responseHeaders.name(i));
                }
                for (String name : Collections.unmodifiableSet(names)) {
                    final List<String> values = responseHeaders.values(name);
                    // values() matches the name case-insensitively and put overwrites, so only the
                    // last value per name survives: Set-Cookie: a followed by set-cookie: b gives
                    // one entry, Set-Cookie=b.
                    for (String value : values) {
                        headers.put(name, value);
                    }
                }
            }
            return headers;
        }
    }
}

/*
 * Runs requests over HttpURLConnection on a lazily created pool of three worker threads and
 * reports each outcome through the request's callback. add records each submitted task's future in
 * activeHandles. HttpTask.call opens the connection, applies the option headers and writes any
 * POST body. It reads a 200 response into bytes through the shared byte pool, parses it, and
 * finally removes the request's handle. Success and failure go to the main looper when
 * callbackOnMainThread is set and otherwise run on the worker thread; either way they are dropped
 * if the request is canceled or has no callback.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import text.TextBuilder;
import com.android.volley.Header;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.PoolingByteArrayOutputStream;

public class HttpNetwork implements RequestQueue, ThreadFactory {

    /**
     * Created on the first add while the activeHandles lock is held, so concurrent first calls
     * build only one pool.
     */
    public ThreadPoolExecutor executor;
    /**
     * Feeds thread names, so the first thread is NetworkRequestThread_1.
     */
    public AtomicInteger threadCount = new AtomicInteger();
    /**
     * Shared by every worker's readStream call, which takes a buffer from it and returns that
     * buffer when done.
     */
    public final ByteArrayPool byteArrayPool = new ByteArrayPool(4096);
    /**
     * Guarded by synchronizing on itself. It holds one handle per submission, and the handle is
     * removed when that task ends.
     */
    public final Set<RequestHandle> activeHandles = new HashSet<>();

    /**
     * Bound to the main looper and used only for requests that ask for main-thread callbacks.
     */
    public final Handler mainHandler;

    public HttpNetwork() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void add(Request request) {
        // Points the request at this queue as its manager before it is submitted.
        request.manager = this;
        synchronized (activeHandles) {
            Set<RequestHandle> cache = activeHandles;
            if (executor == null) {
                // Three core and three maximum threads with an unbounded queue, so at most three
                // requests run at once and the rest wait. Because core threads may time out, idle
                // threads end after 60 seconds and the pool can shrink to zero.
                executor = new ThreadPoolExecutor(3, 3, 60 * 1000,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), this);
                executor.allowCoreThreadTimeOut(true);
            }
            // The handle is added while the lock is still held, so the task's own removal, which
            // takes the same lock, cannot run first and leave a stale handle behind.
            Future<Void> future = executor.submit(new HttpTask(request));
            cache.add(new RequestHandle(request, future));
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName(TextBuilder.create("NetworkRequestThread_")
                .append(threadCount.incrementAndGet()).toString());
        return thread;
    }

    /**
     * Pairs a request with its task's future; call later removes it by matching the request
     * reference.
     */
    public static class RequestHandle {
        public Request request;
        public Future<Void> future;

        public RequestHandle(Request request, Future<Void> future) {
            this.request = request;
            this.future = future;
        }
    }

    public class HttpTask implements Callable<Void> {

        public Request request;

        public HttpTask(Request request) {
            this.request = request;
        }

        @Override
        public Void call() {
            InputStream inputStream = null;
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) new URL(ServerAddress.of(request.url)).openConnection();
                urlConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
                // set options
                RequestOptions options = request.options;
                // Fixed 8-second connect and read timeouts; a timeout throws and reaches
                // deliverError through the catch below.
                urlConnection.setConnectTimeout(8000);
                urlConnection.setReadTimeout(8000);
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                // options must be non-null here, otherwise the NullPointerException is caught
                // below and delivered as a failure. Requests passed through DefaultingRequestQueue
                // always have options set.
                for (Map.Entry<String, String> entry : options.getHeaders().entrySet()) {
                    urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
                }
                // set request method
                writeRequestBody(HttpNetwork.this, urlConnection, request);
                // get response
                int responseCode = urlConnection.getResponseCode();
                // Only 200 counts as success; any other code, such as 204 or 304, is delivered as
                // an IOException naming that code.
                if (responseCode == 200) {
                    inputStream = urlConnection.getInputStream();
                    // create response content
                    byte[] bytes = readStream(HttpNetwork.this, inputStream, urlConnection.getContentLength());
                    // create response headers
                    List<Header> list = toHeaderList(urlConnection.getHeaderFields());
                    Map<String, String> headers;
                    // An empty map when there are no named headers; otherwise a case-insensitive
                    // TreeMap, so "content-type" finds "Content-Type". Repeated header values
                    // overwrite each other, so the last one is kept.
                    if (list.isEmpty()) {
                        headers = Collections.emptyMap();
                    } else {
                        headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                        for (Header item : list) {
                            headers.put(item.getName(), item.getValue());
                        }
                    }
                    // parse response by parser
                    Object response = request.parser.parse(
                            request, bytes, headers, null);
                    // callback : uiThread / current thread
                    if (request.callbackOnMainThread) {
                        // The cancel and callback checks run later, on the main thread, inside
                        // DeliverSuccess.
                        mainHandler.post(new DeliverSuccess(HttpNetwork.this, request, response));
                    } else if (!request.isCanceled()
                            && request.callback != null) {
                        request.callback.onSuccess(response);
                    }

                } else {
                    deliverError(HttpNetwork.this, request,
                            new IOException("connect fail : responseCode = " + responseCode));
                }
            } catch (Exception e) {
                // Any exception becomes a failure callback, including one thrown by opening,
                // parsing, or onSuccess itself when it runs on this thread.
                deliverError(HttpNetwork.this, request, e);

            } finally {
                // A failed close is only printed; the request's outcome has already been
                // delivered.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // Runs after the callback is made or posted. It removes every handle whose request is
            // this exact instance.
            synchronized (activeHandles) {
                Iterator<RequestHandle> it = activeHandles.iterator();
                while (it.hasNext()) {
                    RequestHandle value = it.next();
                    if (value.request == request) {
                        it.remove();
                    }
                }
            }
            return null;
        }
    }

    /**
     * Always sets the method. Only for POST with non-null getBody bytes does it send a JSON body
     * with an explicit Content-Length; for example, a body of "{}" sends Content-Length 2.
     */
    public static void writeRequestBody(HttpNetwork network, HttpURLConnection conn, Request request)
            throws IOException {
        conn.setRequestMethod(request.method);
        if ("POST".equals(request.method)) {
            byte[] bytes = request.getBody();
            if (bytes != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.addRequestProperty("Content-Type", "application/json; charset=utf-8");
                conn.addRequestProperty("Content-Length", String.valueOf(bytes.length));
                DataOutputStream outputStream = new DataOutputStream(conn.getOutputStream());
                outputStream.write(bytes);
                outputStream.close();
            }
        }
    }

    /**
     * Copies the whole stream into a pooled output stream sized by contentLength, reading in
     * chunks through a 1024-byte pooled buffer. The finally block closes the stream and returns
     * the buffer even when a read fails. Returns null for a null stream.
     */
    public static byte[] readStream(HttpNetwork network, InputStream inputStream, int contentLength)
            throws IOException {
        PoolingByteArrayOutputStream pool =
                new PoolingByteArrayOutputStream(network.byteArrayPool, contentLength);
        byte[] buffer = null;
        if (null == inputStream) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            network.byteArrayPool.returnBuf(buffer);
            pool.close();
            return null;
        }
        try {
            buffer = network.byteArrayPool.getBuf(1024);
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                pool.write(buffer, 0, count);
            }
            return pool.toByteArray();

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            network.byteArrayPool.returnBuf(buffer);
            pool.close();
        }
    }

    /**
     * Mirrors the success path: main-looper delivery through DeliverFailure, otherwise a direct
     * onFailure unless the request is canceled or has no callback.
     */
    public static void deliverError(HttpNetwork network, Request request, Exception exception) {
        if (request.callbackOnMainThread) {
            network.mainHandler.post(new DeliverFailure(network, request, exception));
        } else if (!request.isCanceled()
                && request.callback != null) {
            request.callback.onFailure(exception);
        }
    }

    /**
     * Flattens the header fields into one Header per value and skips the null key, which
     * HttpURLConnection uses for the status line. For example, two Set-Cookie values give two
     * Headers.
     */
    public static List<Header> toHeaderList(Map<String, List<String>> map) {
        List<Header> list = new ArrayList<>(map.size());
        Iterator<Map.Entry<String, List<String>>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, List<String>> entry = it.next();
            if (entry.getKey() == null)
                continue;
            Iterator<String> it2 = entry.getValue().iterator();
            while (it2.hasNext())
                list.add(new Header(entry.getKey(), it2.next()));
        }
        return list;
    }
}

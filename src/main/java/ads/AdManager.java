/*
 * Fetches ad-space data over HTTP, caches it on disk, and records display statistics for batched
 * upload. The static init must run before any instance is built. Each instance then starts two
 * threads: one takes AdRequest objects from requestQueue and posts signed requests whose replies
 * AdResponseParser merges with the disk cache; the other appends StatisticsRequest records from
 * statisticsQueue to log files as JSON lines. AdDispatcher hands results to callers on the main
 * looper, and requests answered only from cache wait in pendingRequests until connectivity
 * returns.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Pair;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.DefaultingRequestQueue;
import network.JsonBody;
import network.Request;
import network.ResponseCallback;
import network.ResponseParser;
import strings.StringUtil;
import text.TextBuilder;
import util.AppInfo2;
import util.DeviceId;
import util.NetworkUtil;
import util.TwUtilDetector;

/**
 * Instance state (queues, config, upload flag) is per manager, while application, currentActivity
 * and the lifecycle callbacks are static and shared by every instance.
 */
public class AdManager {

    /**
     * Lets a caller wait for a particular activity class to be created; only one such callback is
     * held at a time, in pendingActivityCallback.
     */
    public interface ActivityCallback {
        String getActivityName();
        void onActivityReady(Activity activity);
    }

    //图片加载等任务类
    public static abstract class BaseTask {}

    /**
     * Pairs an advert with the listener that is told when its image work finishes; AdDispatcher
     * passes itself as that listener.
     */
    public static class AdItemTask extends BaseTask {
        public final Advert item;
        public final AdItemListener listener;

        public AdItemTask(Advert item, AdItemListener listener, int width, int height) {
            this.item = item;
            this.listener = listener;
        }
    }

    public static class ImageRequest {
        public ImageRequest(String s, int w, int h) {
        }
    }

    /**
     * Describes one ad-space fetch; the immutable flags come from the Builder, while requestCount
     * and callback stay mutable because AdDispatcher updates and reads them across retries.
     */
    public static class AdRequest {

        /**
         * Collects the options before an AdRequest is made; asId is fixed at construction and the
         * rest default to false or null.
         */
        public static class Builder {

            public final String asId;
            public ResponseCallback<AdvertisingSpace> callback;
            public boolean cacheDisabled = false;
            public boolean waitingForNetwork;
            public String tag;

            public Builder(String asId) {
                this.asId = asId;
            }
        }

        /**
         * When set, a result that came only from cache or unknown causes the request to be parked
         * until the network comes back (see onRequestResult).
         */
        public final boolean waitingForNetwork;
        public final boolean cacheDisabled;
        public final String asId;
        /**
         * Counts how many results have been delivered for this request; a second delivery stops
         * further network-wait retries because the retry test needs a count below 2.
         */
        public int requestCount;
        public ResponseCallback<AdvertisingSpace> callback;
        public final String tag;


        public AdRequest(Builder builder) {
            this.asId = builder.asId;
            this.callback = builder.callback;
            this.tag = builder.tag;
            this.waitingForNetwork = builder.waitingForNetwork;
            this.cacheDisabled = builder.cacheDisabled;
        }

        @Override
        public String toString() {
            StringBuilder sb = TextBuilder.create("AdRequest{asId='");
            StringUtil.appendField(sb, asId, '\'', ", tag='");
            StringUtil.appendField(sb, tag, '\'', ", mWaitingForNetworkAvailable=");
            sb.append(waitingForNetwork);
            sb.append(", mRequestCount=");
            sb.append(requestCount);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Host-supplied settings; the three non-abstract methods give defaults of no location source,
     * a statistics upload threshold of 20 lines, and caching on.
     */
    public abstract static class AdConfig {

        public abstract String getAdUrl();

        public abstract String getUploadUrl();

        public abstract Pair<String, String> getAppSignature();

        public abstract String getChannel();

        public abstract AdImageLoader getImageLoader();

        public LocationProvider getLocationProvider() {
            return null;
        }

        /**
         * Number of lines a statistics log file must reach before StatisticsThread rolls to a new
         * file and uploads the old ones.
         */
        public int getCacheThreshold() {
            return 20;
        }

        public boolean isCacheEnabled() {
            return true;
        }
    }

    /**
     * Wraps the host config so that empty URLs and a null signature fall back to built-in values,
     * and so that the image loader and location provider are fetched from the host only once.
     */
    public static class ConfigWrapper extends AdConfig {

        public AdConfig config;

        public ConfigWrapper(AdConfig config) {
            this.config = config;
        }

        @Override
        public String getAdUrl() {
            // An empty or null URL from the host selects the built-in endpoint; otherwise the
            // host's value is returned (its getter is called twice).
            return TextUtils.isEmpty(config.getAdUrl()) ? "http://api.example/ad/getAdvertisementList" : config.getAdUrl();
        }

        @Override
        public String getUploadUrl() {
            return TextUtils.isEmpty(config.getUploadUrl()) ? "http://api.example/ad/uploadDateLogs" : config.getUploadUrl();
        }

        @Override
        public Pair<String, String> getAppSignature() {
            // A null pair means no signature was supplied, so the placeholder id and secret are
            // used; a pair that exists but has an empty half is treated as a configuration error
            // instead.
            Pair<String, String> signInfo = config.getAppSignature();
            if (signInfo == null) {
                signInfo = new Pair<>("YOUR_APP_ID",
                        "YOUR_APP_SECRET");
            } else if (TextUtils.isEmpty(signInfo.first) || TextUtils.isEmpty(signInfo.second)) {
                throw new IllegalArgumentException("app sig info can not be null.");
            }
            return signInfo;
        }

        @Override
        public String getChannel() {
            return config.getChannel();
        }

        /**
         * Filled lazily by getImageLoader; code that reads this field directly, like
         * onRequestResult, sees null until the getter has run once.
         */
        public AdImageLoader imageLoader;
        @Override
        public AdImageLoader getImageLoader() {
            if (imageLoader == null) {
                imageLoader = config.getImageLoader();
            }
            return imageLoader;
        }

        /**
         * Filled lazily by getLocationProvider; addStatistic reads the field directly, so it stays
         * null there until the getter has been called.
         */
        public LocationProvider locationProvider;
        @Override
        public LocationProvider getLocationProvider() {
            if (locationProvider == null) {
                locationProvider = config.getLocationProvider();
            }
            return locationProvider;
        }

        @Override
        public int getCacheThreshold() {
            return config.getCacheThreshold();
        }

        @Override
        public boolean isCacheEnabled() {
            return config.isCacheEnabled();
        }
    }

    public ConfigWrapper config;

    public final AdSettings settings = new AdSettings();

    /**
     * One-shot: cleared on the next created activity whether or not the class name matched.
     */
    public static ActivityCallback pendingActivityCallback;

    /**
     * Registered once in init; tracks the resumed activity and fires pendingActivityCallback.
     */
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The match compares the callback's name with the created activity's canonical class
            // name; a mismatch still drops the callback afterwards.
            if (pendingActivityCallback != null) {
                if (TextUtils.equals(pendingActivityCallback.getActivityName(),
                        activity.getClass().getCanonicalName())) {
                    pendingActivityCallback.onActivityReady(activity);
                }
                pendingActivityCallback = null;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The most recently resumed activity; it is cleared only when that same activity is
            // destroyed, so pausing leaves it set.
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The identity check keeps a newer resumed activity from being cleared when an older
            // one is destroyed.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    };

    public static Application application;

    public static Activity currentActivity;

    /**
     * Must be called once from the Application before any AdManager is built; a second call
     * throws, and the constructor throws if this was skipped.
     */
    public static void init(Application application) {
        if (AdManager.application != null) {
            throw new IllegalStateException("Please do not re-initialize.");
        }
        AdManager.application = application;
        // AppInfo2 keeps the application context, which later calls read through
        // AppInfo2.getContext() from every thread.
        AppInfo2.application = (Application) application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Consumed by AdRequestWorker.processNext, which blocks on take; NetworkChangeReceiver also
     * feeds it with parked requests.
     */
    public final LinkedBlockingQueue<AdRequest> requestQueue = new LinkedBlockingQueue<>();

    /**
     * Consumed by StatisticsThread; addStatistic is the only producer in this class.
     */
    public final LinkedBlockingQueue<StatisticsRequest> statisticsQueue = new LinkedBlockingQueue<>();

    /**
     * Queues a statistics record only when every required field is non-empty; otherwise the
     * builder is left unchanged and nothing is queued. The fields show, touch and time are not
     * part of that check. An empty time is filled from the location fix if one is available,
     * otherwise from the clock.
     */
    public void addStatistic(StatisticsRequest.Builder requestBuilder) {
        StatisticsRequest request = null;
        // xgps and ygps default to "0" in StatisticsRequest, so they pass this check even without
        // a location.
        if (TextUtils.isEmpty(requestBuilder.request.adId)
                || TextUtils.isEmpty(requestBuilder.request.asId)
                || TextUtils.isEmpty(requestBuilder.request.deviceId)
                || TextUtils.isEmpty(requestBuilder.request.oemId)
                || TextUtils.isEmpty(requestBuilder.request.platForm)
                || TextUtils.isEmpty(requestBuilder.request.xgps)
                || TextUtils.isEmpty(requestBuilder.request.ygps)
                || TextUtils.isEmpty(requestBuilder.request.supdCode)
                || TextUtils.isEmpty(requestBuilder.request.screen)
                || TextUtils.isEmpty(requestBuilder.request.channelType)) {

        } else {
            // A zero time from the location provider, or no fix at all, falls back to the current
            // clock so every queued record carries a timestamp.
            if (requestBuilder.request.time == null) {
                long timeMillis = 0L;
                if (config.locationProvider != null) {
                    Location location = config.locationProvider.getLocation();
                    if (location != null) {
                        timeMillis = location.getTime();
                    }
                }
                if (timeMillis == 0L) {
                    timeMillis = System.currentTimeMillis();
                }
                // The pattern yields a 14-digit string of year, month, day, hour, minute and
                // second, the same layout used for log file names and the cache defaultTime.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                requestBuilder.request.time = format.format(timeMillis);
            }
            // Marks the builder as consumed; later assignments guarded by valid are skipped, so a
            // queued record cannot be changed through that builder.
            requestBuilder.valid = false;
            request = requestBuilder.request;
        }
        if (request != null) {
            statisticsQueue.add(request);
        }
    }

    /**
     * Set while a log upload is in flight, guarded by the AdManager.class lock; writeStatistic
     * skips starting another upload while it is true.
     */
    public boolean uploading = false;

    /**
     * Requests parked until connectivity returns; they are added on the main looper in
     * onRequestResult and drained in NetworkChangeReceiver.onReceive.
     */
    public final List<AdRequest> pendingRequests = new ArrayList<>(1);
    public NetworkChangeReceiver networkReceiver;

    /**
     * Lives only while requests are parked: it registers itself when built and unregisters on the
     * first broadcast that reports a usable network.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        /**
         * Registering in the constructor means creating the object is enough to start listening;
         * onRequestResult creates one only when networkReceiver is null, so at most one is active.
         */
        public NetworkChangeReceiver() {
            IntentFilter intentFilter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
            AppInfo2.getContext().registerReceiver(this, intentFilter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Broadcasts that still report no network are ignored, so the receiver stays
                // registered until a usable connection appears.
                if (NetworkUtil.isNetworkAvailable(context)) {

                    // Clearing the field first lets the next parked request register a fresh
                    // receiver.
                    networkReceiver = null;
                    AppInfo2.getContext().unregisterReceiver(this);
                    // Copying before clearing hands the parked requests to the worker thread's
                    // queue as a single batch, and pendingRequests starts empty again for later
                    // retries.
                    List<AdRequest> requests = new ArrayList<>(pendingRequests);
                    pendingRequests.clear();
                    requestQueue.addAll(requests);
                }
            }
        }

    }

    /**
     * Each instance starts its own request worker and statistics thread, and neither thread is
     * ever stopped, so building several managers leaves several pairs of threads running.
     */
    public AdManager(AdConfig config) {
        if (application == null) {
            throw new IllegalStateException("please call AdMgr.init(Application application) on app Application create.");
        }
        this.config = new ConfigWrapper(config);
        new AdRequestWorker(requestQueue).start();
        new StatisticsThread(statisticsQueue).start();
    }

    /**
     * Delivers one parsed AdvertisingSpace to its request: load decides between the close-time
     * suppression path, handing images to the loader, or direct delivery, and onRequestResult does
     * the callback, statistics and retry work on the main looper.
     */
    public class AdDispatcher implements AdItemListener {

        public final AdRequest request;
        public final AdvertisingSpace response;
        public final List<Advert> items;
        public int retryCount = 0;
        public int pendingCount;

        public AdDispatcher(AdRequest request, AdvertisingSpace response) {
            this.items = new ArrayList<>();
            this.request = request;
            this.response = response;
        }

        /**
         * The isNetworkSuccess flag controls three things: whether the callback receives the
         * response or null, whether a cache-only result is parked for retry, and the "00"/"01"
         * show code in the statistics. When the flag is false, statistics are still queued for
         * each advert in the response.
         */
        public final void onRequestResult(final AdRequest request, final AdvertisingSpace response, final boolean isNetworkSuccess) {
            // The count is raised under the dispatcher's lock before the task is posted, so the
            // task's check below 2 sees the count including this delivery.
            synchronized (this) {
                if (request.callback == null) return;
                request.requestCount++;
            }

            Runnable task = new Runnable() {

                @Override
                public void run() {
                    // A result counts as stale when it is null or came from "cache" or "unknown".
                    // For example, a first delivery (count 1) of a cached response with
                    // waitingForNetwork set is parked; after the network returns and the request
                    // is processed again, the count reaches 2 and it is not parked a second time.
                    if (isNetworkSuccess && request.waitingForNetwork && request.requestCount < 2
                            && (response == null
                            || TextUtils.equals(response.sourceType, "cache")
                            || TextUtils.equals(response.sourceType, "unknown"))) {
                        // retry once the network becomes available
                        pendingRequests.add(request);
                        if (networkReceiver == null) {
                            networkReceiver = new NetworkChangeReceiver();
                        }
                    }
                    // The callback is read again inside the task because it may have been cleared
                    // between the synchronized check and this run.
                    ResponseCallback<AdvertisingSpace> callback = request.callback;
                    boolean isCompleted = callback != null;
                    if (isCompleted) {
                        if (isNetworkSuccess) {
                            callback.onSuccess(response);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                    // A null response has no adverts, so there is nothing to record and no images
                    // to request.
                    if (response == null) {
                        return;
                    }
                    List<Advert> items = response.getAdverts();
                    // For each advert, a display statistic is queued when the request is
                    // cache-enabled, and an image request is sent when the advert's interactive
                    // mode is "image".
                    for (final Advert item : items) {
                        if (isCompleted && !request.cacheDisabled) {
                            LocationProvider provider = config.getLocationProvider();
                            Location location;
                            if (provider != null) {
                                location = provider.getLocation();
                            } else {
                                location = null;
                            }
                            // A fresh builder always starts with valid set to true, so each
                            // guarded assignment below takes effect until addStatistic consumes
                            // the builder.
                            StatisticsRequest.Builder builder = new StatisticsRequest.Builder();
                            if (builder.valid) {
                                builder.request.adId = item.adId;
                            }
                            if (builder.valid) {
                                builder.request.asId = item.asId;
                            }
                            String channel = config.getChannel();
                            if (builder.valid) {
                                builder.request.channelType = channel;
                            }
                            // "00" marks an advert delivered from a successful result and "01" one
                            // that was suppressed.
                            String show = isNetworkSuccess ? "00" : "01";
                            if (builder.valid) {
                                builder.request.show = show;
                            }
                            // Without a location the coordinates keep the "0" defaults from
                            // StatisticsRequest.
                            if (location != null) {
                                String latitude = String.valueOf(location.getLatitude());
                                if (builder.valid) {
                                    builder.request.xgps = latitude;
                                }
                                String longitude = String.valueOf(location.getLongitude());
                                if (builder.valid) {
                                    builder.request.ygps = longitude;
                                }
                            }
                            // addStatistic may still drop the record if any required field, such
                            // as the channel, is empty.
                            addStatistic(builder);
                        }
                        final String url = item.interactiveUrl;
                        // Only adverts whose interactive mode is exactly "image" and that have a
                        // URL get an image request.
                        if (TextUtils.isEmpty(url) || !TextUtils.equals("image", item.interactiveMode)) {
                            continue;
                        }

                        // Reads the cached field, not getImageLoader(), so the request is skipped
                        // if the loader has never been fetched.
                        AdImageLoader imageLoader = config.imageLoader;
                        if (imageLoader != null) {
                            imageLoader.onImageRequest(new ImageRequest(url, 0, 0) {
                            });
                        }
                    }
                }
            };

            // Runs inline when already on the main looper, otherwise posts to it, so the callback
            // and the pendingRequests list are always touched on the main thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                task.run();
            } else {
                new Handler(Looper.getMainLooper()).post(task);
            }
        }

        /**
         * Requests with no callback are dropped here and again in onRequestResult, so no
         * statistics are recorded for them.
         */
        public void load() {
            if (request.callback == null) {
                return;
            }
            // A null response is still reported as a network success, so it can be parked for
            // retry when waitingForNetwork is set.
            if (response == null) {
                onRequestResult(request, null, true);
                return;
            }
            int closeTime = response.closeTime;
            Context context = AppInfo2.getContext();
            // The close timestamp is kept per ad space under "userCloseTime" plus asId in the
            // "base_sp" preferences, so closing one space does not hide another.
            String key = TextBuilder.create("userCloseTime").append(response.asId).toString();
            SharedPreferences sp = context.getSharedPreferences("base_sp", Context.MODE_PRIVATE);
            // closeTime is in seconds. For example, with closeTime 3600 and a close recorded at
            // time T milliseconds, every load before T + 3 600 000 is suppressed; a zero closeTime
            // or no stored close turns the check off.
            long userCloseTime = sp.getLong(key, 0);
            // the user closed this ad space recently
            if (closeTime > 0 && userCloseTime > 0 && System.currentTimeMillis() < userCloseTime + closeTime * 1000L) {
                onRequestResult(request, response, false);
                return;
            }
            List<Advert> items = response.getAdverts();
            // An empty advert list is delivered straight away, even when an image loader is
            // configured.
            if (items.size() > 0) {
                // with an image loader every advert is handed to loadImage with this dispatcher as
                // listener and load returns, so the result is not delivered from here
                if (config.getImageLoader() != null) {
                    for (Advert item : items) {
                        config.getImageLoader().loadImage(new AdItemTask(item, this, 0, 0));
                    }
                    return;
                }
            }
            // Reached when there are no adverts or no image loader; the result goes out as a
            // network success.
            onRequestResult(request, response, true);
        }
    }

    /**
     * Single background thread that loads the disk cache index once and then handles queued ad
     * requests one at a time, forever.
     */
    public class AdRequestWorker extends Thread {

        public final BlockingQueue<AdRequest> requestQueue;

        public final Caches cache;

        public final AdManager manager = AdManager.this;

        public AdRequestWorker(BlockingQueue<AdRequest> requestQueue) {
            super();
            setName("AdRequestThread");
            // The cache lives under the app's external cache directory in ad/data; the constructor
            // only builds the object, and run loads its index.
            this.cache = new DiskCache(new File(AppInfo2.getContext().getExternalCacheDir(), "ad/data"));
            this.requestQueue = requestQueue;
        }

        @Override
        public void run() {
            // Lowered priority keeps the request work from competing with the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // read the headers of the entries already stored on disk
            DiskCache diskCache = (DiskCache) cache;
            // Holding the cache lock while indexing keeps AdResponseParser from writing entries
            // before the existing ones are known.
            synchronized (diskCache) {
                if (!diskCache.rootDirectory.exists()) {
                    diskCache.rootDirectory.mkdirs();
                } else {
                    File[] files = diskCache.rootDirectory.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            try {
                                // The file length is recorded as the entry size, so the cache's
                                // size accounting counts the header bytes as well as the payload.
                                long length = file.length();
                                DiskCache.CountingInputStream stream = new DiskCache.CountingInputStream(
                                        new BufferedInputStream(new FileInputStream(file)), length);
                                try {
                                    DiskCache.CacheHeader header = DiskCache.CacheHeader.readHeader(stream);
                                    header.size = length;
                                    diskCache.putEntry(header.key, header);
                                } finally {
                                    stream.close();
                                }
                            } catch (IOException e1) {
                                // A file whose header cannot be read is deleted so it is not
                                // retried on the next start.
                                file.delete();
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Interruptions are swallowed, so the loop and the thread never end.
            while (true) {
                try {
                    processNext();
                } catch (InterruptedException ignored) {
                    // keep serving requests
                }
            }
        }

        /**
         * Blocks for the next request, computes its cache key, reads the cache's defaultTime, and
         * posts a signed request whose reply is parsed by AdResponseParser and delivered through
         * CacheAdvertCallback.
         */
        public final void processNext() throws InterruptedException {
            AdRequest request = requestQueue.take();
            ConfigWrapper config = AdManager.this.config;

            TreeMap<String, Object> keyParams = new TreeMap<>();
            // Only appid and asId go into the cache key, so requests for the same space share one
            // entry regardless of device or channel.
            keyParams.put("appid", config.getAppSignature().first);
            keyParams.put("asId", request.asId);
            String keyTmp = AdManager.this.config.getAdUrl();
            String key;
            // cache key: upper-case md5 hex of the url followed by the sorted key parameters
            try {
                // digest() resets the MessageDigest after each call, so only the second digest,
                // over the URL followed by the sorted key parameters, sets the key.
                MessageDigest mDigest = MessageDigest.getInstance("md5");
                mDigest.digest(keyTmp.getBytes("UTF-8"));
                // The TreeMap sorts the keys, so "appid" comes before "asId" and the input reads
                // as the URL, then appid=value, then asId=value, with no separators.
                StringBuilder sb = new StringBuilder(keyTmp);
                if (keyParams.size() > 0) {
                    for (Map.Entry<String, Object> entry : keyParams.entrySet()) {
                        sb.append(entry.getKey());
                        sb.append("=");
                        sb.append(entry.getValue());
                    }
                }
                byte[] m = mDigest.digest(sb.toString().getBytes("UTF-8"));
                sb = new StringBuilder();
                // Each byte becomes two lower-case hex digits, with a leading zero for values
                // below 16, giving 32 characters before they are upper-cased.
                for (byte byteObj : m) {
                    String hex = Integer.toHexString(0xFF & byteObj);
                    if (hex.length() == 1) {
                        sb.append("0");
                    }
                    sb.append(hex);
                }
                key = sb.toString().toUpperCase();
            } catch (Exception e1) {
                e1.printStackTrace();
                // If hashing fails, the upper-cased URL alone becomes the key, so every ad space
                // would share one entry.
                key = keyTmp.toUpperCase();
            }

            // defaultTime is the time stored with the last cached response; sending it lets the
            // server decide whether the client's copy is current.
            Caches.CacheEntry cacheEntry = ((DiskCache) cache).get(key);
            String defaultTime = null;
            if (cacheEntry != null && cacheEntry.headers != null) {
                defaultTime = cacheEntry.headers.get("defaultTime");
            }

            // A TreeMap keeps the parameters sorted, which the signing step receives together with
            // the app secret.
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("appid", config.getAppSignature().first);
            params.put("asId", request.asId);
            params.put("channType", config.getChannel());
            params.put("defaultTime", defaultTime);
            params.put("deviceId", DeviceId.getDeviceId());
            params.put("platForm", Build.MODEL);
            params.put("oemId", DeviceId.getOemId());
            params.put("language", AppInfo2.getLanguage());
            String version = TwUtilDetector.getSystemProperty(AppInfo2.getContext(), "ro.tw.version");
            // When the system property is empty, the fixed fallback string is sent.
            params.put("romVersion", TextUtils.isEmpty(version) ? "未知" : version);
            params.put("appCode", AppInfo2.getAppCode(AppInfo2.getContext()));
            params.put("screen", String.valueOf(AppInfo2.getContext().getResources().getConfiguration().orientation));
            params.put("supdCode", Build.BRAND);

            // The signature is computed before sig itself is added, so it covers every other
            // parameter.
            String sig = AdUtils.sign(params, config.getAppSignature().second);
            params.put("sig", sig);
            // The parser receives the same key and defaultTime used here, so it updates the entry
            // this request looked up.
            AdResponseParser parser = new AdResponseParser(request, cache, key, defaultTime);
            Request.Builder builder = new Request.Builder();
            builder.setUrl(AdManager.this.config.getAdUrl());
            builder.target.method = "POST";
            builder.target.body = new JsonBody(params);
            builder.target.parser = parser;
            builder.target.tag = request;
            // the callback runs on the network thread, not the main looper; AdResponseParser
            // keeps its own copy on disk
            builder.setCallbackOnMainThread(false);
            // The request's cache key is also passed to CacheAdvertCallback.
            builder.target.callback = new CacheAdvertCallback(this, request, key);
            Request networkRequest = builder.build();
            // Requests go to a shared network queue, so processNext returns without waiting for
            // the reply.
            DefaultingRequestQueue.SingletonHolder.instance.add(networkRequest);
        }
    }

    /**
     * Turns a raw ad response into an AdvertisingSpace, merging it with the cached copy and
     * rewriting the disk entry; the status string it passes on tells AdDispatcher whether the data
     * came from the network, the cache, or neither.
     */
    public class AdResponseParser implements ResponseParser {
        public final AdRequest request;
        public Caches cache;
        public final String cacheKey;
        public final String defaultTime;

        public AdResponseParser(AdRequest mRequest, Caches cache, String cacheKey, String defaultTime) {
            this.request = mRequest;
            this.cache = cache;
            this.cacheKey = cacheKey;
            this.defaultTime = defaultTime;
        }

        /**
         * Outcomes depend on the reply. Success code with stt set and no update reuses the cached
         * body. Success with an update stores the new bytes. Success without stt marks the space
         * closed. The blacklist code is only labeled. An unreadable reply falls back to the cache.
         * Any other code keeps "unknown". Every path ends in parseSpace.
         */
        @Override
        public Object parse(Request networkRequest, byte[] data,
                            Map headers, Class clazz) {
            JSONObject responseBody = AdvertParser.parseJson(data, headers);
            // "unknown" stays when the body parses but carries a code other than the two checked
            // below.
            String status = "unknown";
            if (responseBody != null) {
                String code = responseBody.optString("code");
                if (TextUtils.equals("CD000001", code)) {
                    //解析body数据
                    JSONObject bodyObj = responseBody.optJSONObject("body");
                    if (bodyObj != null) {
                        // isUpdate arrives as a string; only a non-empty value that
                        // Boolean.valueOf reads as true, such as "true" in any letter case, counts
                        // as an update.
                        String isUpdate = bodyObj.optString("isUpdate");
                        boolean stt = bodyObj.optBoolean("stt");
                        boolean update = (!TextUtils.isEmpty(isUpdate))
                                && Boolean.valueOf(isUpdate);
                        // A missing entry is replaced by an empty one so headers can still be
                        // attached; its data stays null, which later skips the disk write.
                        Caches.CacheEntry entry = ((DiskCache) this.cache).get(this.cacheKey);
                        if (entry == null) {
                            entry = new Caches.CacheEntry();
                        }
                        String defaultTime;
                        // stt set with no update means the client's copy is current, so the cached
                        // body is sent on with stt forced to "true".
                        if (stt && !update) {
                            // The request's old defaultTime is kept, so the next request sends the
                            // same time and the server can answer "no update" again.
                            defaultTime = this.defaultTime;
                            try {
                                JSONObject cachedResponse = AdvertParser
                                        .parseJson(entry.data, entry.headers);
                                if (cachedResponse != null) {
                                    JSONObject body = cachedResponse.getJSONObject("body");
                                    body.put("stt", "true");
                                    responseBody.put("body", body);
                                    status = "network_success_no_update";
                                } else {
                                    // With no usable cached copy the stored time is blanked, so
                                    // the next request sends an empty defaultTime.
                                    defaultTime = "";
                                }
                            } catch (Exception e) {
                                defaultTime = "";
                            }
                        } else {
                            // Any other outcome stamps the entry with the current time in the
                            // 14-digit layout.
                            defaultTime = new SimpleDateFormat("yyyyMMddHHmmss",
                                    Locale.getDefault()).format(new Date());
                            if (update) {
                                // On update the raw network bytes are cached as they arrived, not
                                // the merged JSON.
                                entry.data = data;
                                status = "network_success_update";
                            } else {
                                try {
                                    JSONObject cachedResponse = AdvertParser
                                            .parseJson(entry.data, entry.headers);
                                    // A missing cached copy makes cachedResponse null and jumps to
                                    // the catch, leaving the server's own body in place.
                                    JSONObject body = cachedResponse.getJSONObject("body");
                                    body.put("stt", "false");
                                    responseBody.put("body", body);
                                    status = "adv_closed";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    defaultTime = "";
                                }
                                // The cache now holds the merged body with stt "false", so a later
                                // cache-only load also sees the space as closed.
                                entry.data = responseBody.toString().getBytes();
                            }
                        }

                        // The server's headers are copied so adding defaultTime does not change
                        // the map the network layer passed in.
                        Map<String, String> headers_ = new LinkedHashMap<String, String>(headers);
                        headers_.put("defaultTime", defaultTime);
                        entry.headers = headers_;
                        // Entries without data are never written, so a first "no update" reply
                        // with nothing cached leaves the disk untouched.
                        if (entry.data != null) {
                            DiskCache diskCache = (DiskCache) this.cache;
                            synchronized (diskCache) {
                                byte[] bytes = entry.data;
                                // An entry is written if it fits in the remaining space or is at
                                // most 90% of the limit. For example, with a limit of 1000 and 950
                                // bytes used, a 100-byte entry is written (100 is below 900) and
                                // pruning makes room, while a 950-byte entry is skipped.
                                int maxSize = diskCache.maxCacheSizeInBytes;
                                // skip an entry that would not fit into the cache
                                if (diskCache.totalSize + bytes.length <= maxSize || !(bytes.length > maxSize * 0.9F)) {
                                    // The header goes first and the payload follows, the same
                                    // layout AdRequestWorker.run reads back at startup.
                                    File file = diskCache.getFileForKey(this.cacheKey);
                                    BufferedOutputStream stream = null;
                                    try {
                                        stream = new BufferedOutputStream(new FileOutputStream(file));
                                        DiskCache.CacheHeader header = new DiskCache.CacheHeader(this.cacheKey, entry);
                                        if (!header.writeHeader(stream)) {
                                            stream.close();
                                            throw new IOException();
                                        }
                                        stream.write(entry.data);
                                        stream.close();
                                        // The size is taken from the file after closing, so it
                                        // includes the header bytes.
                                        header.size = file.length();
                                        diskCache.putEntry(this.cacheKey, header);
                                        // Pruning runs after every write and keeps the cache
                                        // within its maximum size.
                                        diskCache.pruneIfNeeded();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        AdUtils.closeQuietly(stream);
                                        // A partly written file is removed so a corrupt header is
                                        // not indexed on the next start.
                                        file.delete();
                                    }
                                }
                            }
                        }
                    }
                } else if (TextUtils.equals("CD005001", code)) {
                    // A blacklisted reply only sets the status; the cache is left alone and the
                    // server body is passed on.
                    status = "blacklist";
                }
            } else {
                // A body that cannot be parsed falls back to the cached copy; with nothing cached,
                // parseSpace receives null and the status stays "unknown".
                Caches.CacheEntry entry = ((DiskCache) this.cache).get(this.cacheKey);
                if (entry != null) {
                    status = "cache";
                    responseBody = AdvertParser
                            .parseJson(entry.data, entry.headers);
                }
            }
            // parseSpace receives this manager together with the request's ad-space id.
            return AdvertParser.parseSpace(AdManager.this, this.request.asId,
                    status, responseBody);
        }
    }

    /**
     * Reads the log files in order into one JSON array, one object per line, and uploads them.
     * Once the array passes 1000 entries and files remain, the rest are handed to a recursive
     * call, which sends them before this batch is sent.
     */
    public final void uploadLogFiles(final List<File> aFiles) {
        try {
            List<File> uploadFiles = new ArrayList<>();
            JSONArray jsonLogs = new JSONArray();
            final int size = aFiles.size();
            for (int i = 0; i < size; i++) {
                File file = aFiles.get(i);
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(file));
                    String tempStr;
                    while ((tempStr = reader.readLine()) != null) {
                        try {
                            // A malformed line is skipped on its own; the rest of the file is
                            // still read.
                            jsonLogs.put(new JSONObject(tempStr));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    AdUtils.closeQuietly(reader);
                }
                // The file joins the batch even if reading it failed, so it is deleted after a
                // successful upload along with the others.
                uploadFiles.add(file);
                // For example, with files of 600 lines each, the total reaches 1200 after the
                // second file, so files three onward go to the recursive call and the first two
                // are sent together.
                if (jsonLogs.length() > 1000) {
                    if (i < size - 1) {
                        i++;
                        // The index is raised first so the file just read is not included twice.
                        uploadLogFiles(aFiles.subList(i, aFiles.size()));
                        break;
                    }
                }
            }
            // An empty file list reaches sendLogs with an empty array, which sends nothing.
            sendLogs(uploadFiles, jsonLogs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one batch as a signed POST and deletes the batch's files only when the server answers
     * with the success code; on failure or any other code, the files stay and are retried at the
     * next cleanup.
     */
    public final void sendLogs(final List<File> files, final JSONArray array) throws IOException, JSONException {
        if (array.length() > 0) {
            JSONObject body = new JSONObject();
            body.put("logList", array);
            String bodyStr = body.toString();
            if (bodyStr != null && bodyStr.length() != 0) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The JSON is gzipped and the bytes are decoded as ISO-8859-1, which maps each
                // byte to exactly one char, so the compressed data survives in a string parameter.
                GZIPOutputStream zos = new GZIPOutputStream(baos);
                zos.write(bodyStr.getBytes());
                zos.close();
                bodyStr = baos.toString("ISO-8859-1");
            }

            // Signing covers appid and the compressed logs, the same way processNext signs its
            // parameters.
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("appid", config.getAppSignature().first);
            params.put("dateLogs", bodyStr);
            String sig = AdUtils.sign(params, config.getAppSignature().second);

            params.put("sig", sig);
            // The flag is set just before sending and cleared in both callback paths, so
            // writeStatistic does not start an overlapping upload.
            synchronized (AdManager.class) {
                uploading = true;
            }
            Request.Builder builder = new Request.Builder();
            builder.setUrl(config.getUploadUrl());
            builder.setCallbackOnMainThread(false);
            builder.target.method = "POST";
            builder.target.body = new JsonBody(params);
            // The response callback runs off the main thread and handles both success and failure.
            builder.target.callback = new ResponseCallback<String>() {

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.getString("code");
                        // Any other code, or a reply that is not JSON, keeps the files; the flag
                        // is still reset after the catch.
                        if (TextUtils.equals("CD000001", code)) {
                            if (files != null) {
                                for (File file : files) {
                                    file.delete();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    synchronized (AdManager.class) {
                        uploading = false;
                    }

                }

                @Override
                public void onFailure(Exception error) {
                    error.printStackTrace();
                    synchronized (AdManager.class) {
                        uploading = false;
                    }
                }
            };
            Request request = builder.build();
            DefaultingRequestQueue.SingletonHolder.instance.add(request);
        }
    }

    /**
     * Single writer for statistics: it appends each record as a JSON line to the current ".df"
     * file and, once the file reaches the threshold while online, switches to a new file and
     * uploads the finished ones.
     */
    public class StatisticsThread extends Thread {

        public final File logDir;

        {
            // Log files live under the external cache directory in ad/statistics, set before the
            // constructor body runs.
            this.logDir = new File(AppInfo2.getContext().getExternalCacheDir(), "ad/statistics");
        }

        public BlockingQueue<StatisticsRequest> queue;
        /**
         * Lines in the file currently open; set by openWriter and raised by writeStatistic, it is
         * compared with the cache threshold.
         */
        public int lineCount = 0;
        public FileWriter writer;
        /**
         * A record already taken from the queue by writeStatistic, written by the next writeNext
         * before the queue is read again.
         */
        private StatisticsRequest nextRequest;

        public StatisticsThread(BlockingQueue<StatisticsRequest> queue) {
            super();
            setName("StatisticsThread");
            this.queue = queue;
        }

        /**
         * Names are the current time to the second plus ".df"; two rolls within one second return
         * the same file, which openWriter then appends to.
         */
        public final File newLogFile() {
            return new File(logDir.getAbsolutePath(),
                    new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".df");
        }

        /**
         * Opens the file for appending and sets lineCount to the file's current line count, so the
         * threshold counts lines from earlier runs too; an existing empty file leaves lineCount
         * unchanged.
         */
        public final FileWriter openWriter(File file) throws IOException {
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
                this.lineCount = 0;
            } else {
                try {
                    if (file.length() > 0) {
                        FileReader fileReader = new FileReader(file);
                        LineNumberReader lineNumberReader = new LineNumberReader(fileReader);
                        int count = 0;
                        try {
                            while (lineNumberReader.readLine() != null) {
                                count++;
                            }
                        } finally {
                            lineNumberReader.close();
                        }
                        this.lineCount = count;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Opening in append mode keeps lines already in a reused file.
            return new FileWriter(file, true);
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // At start every empty ".df" file is deleted and all non-empty ones are uploaded,
            // since no file is open yet.
            cleanupOldFiles(new FileFilter() {
                                @Override
                                public boolean accept(File file) {
                                    return true;
                                }
                            }
            );
            try {
                // If the first log file cannot be opened, the thread ends and queued statistics
                // are never written.
                writer = openWriter(newLogFile());
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // run reads the writer field on each pass, so a file switch made inside writeStatistic
            // takes effect on the next record.
            while (true) {
                try {
                    writeNext(writer);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Writes exactly one record per call, then flushes so the line reaches disk even if the
         * process dies.
         */
        public final void writeNext(final FileWriter out) throws InterruptedException {
            // The pre-fetched record goes first, so records keep the order in which they were
            // queued.
            StatisticsRequest request = nextRequest != null ? nextRequest : queue.take();
            nextRequest = null;
            writeStatistic(request, out);
            try {
                // This flushes the writer field, which after a file switch is the new file; the
                // old one was already flushed and closed.
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Writes one record and then either switches and uploads files, when the line count has
         * reached the threshold and the network is up, or pre-fetches the next record.
         */
        public final void writeStatistic(final StatisticsRequest mRequest, final FileWriter out) {
            if (mRequest == null) {
                return;
            }
            // The TreeMap puts the keys in sorted order; the keys are the names sent to the
            // server, such as channType for channelType.
            Map<String, String> param = new TreeMap<>();
            param.put("adId", mRequest.adId);
            param.put("asId", mRequest.asId);
            param.put("deviceId", mRequest.deviceId);
            param.put("jump", null);
            param.put("oemId", mRequest.oemId);
            param.put("platForm", mRequest.platForm);
            param.put("show", mRequest.show);
            param.put("showType", null);
            param.put("touch", mRequest.touch);
            param.put("xgps", mRequest.xgps);
            param.put("ygps", mRequest.ygps);
            param.put("supdCode", mRequest.supdCode);
            param.put("screen", mRequest.screen);
            param.put("channType", mRequest.channelType);
            param.put("time", mRequest.time);

            // The line is terminated with CRLF, and uploadLogFiles later reads each line back as a
            // single JSON object.
            JSONObject object = new JSONObject(param);
            try {
                out.write(object.toString());
                out.write("\r\n");
                lineCount++;
            } catch (IOException e) {
                e.printStackTrace();
            }

            // For example, with the default threshold of 20 the switch happens on the twentieth
            // line; while offline the file keeps growing and switches at the first write after the
            // network returns.
            if (lineCount >= config.getCacheThreshold() && NetworkUtil.isNetworkAvailable(AppInfo2.getContext())) {
                // switch to a new log file and upload the finished ones
                final File logFile = newLogFile();
                boolean success = false;
                try {
                    // If the new file cannot be opened, writing continues in the old file and the
                    // check repeats on the next record.
                    writer = openWriter(logFile);
                    success = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!success) {
                    writer = out;
                    return;
                }
                try {
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The old file is closed before cleanup so it is complete, and it is non-empty, so
                // cleanup picks it up for upload.
                AdUtils.closeQuietly(out);

                // The filter spares the new, still-empty file from deletion; all other empty ".df"
                // files are removed. While an upload is running, finished files wait for a later
                // switch.
                if (!uploading)
                    cleanupOldFiles(new FileFilter() {
                        @Override
                        public boolean accept(File file1) {
                            return !logFile.equals(file1);
                        }
                    });
            } else {
                // below the threshold, drain one more record, waiting 3 s once if the queue is
                // empty, and hand it to the next writeNext call so a burst is written in order
                StatisticsRequest request = queue.poll();
                if (request == null) {
                    try {
                        Thread.sleep(3000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    request = queue.poll();
                }
                if (request != null) {
                    nextRequest = request;
                }
            }
        }

        /**
         * Deletes empty ".df" files that the given filter accepts and uploads every non-empty
         * ".df" file; other files in the directory are ignored. A missing directory gives null,
         * which becomes an empty list.
         */
        public final void cleanupOldFiles(final FileFilter aListener) {
            File[] files = logDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // The deletion happens inside the listing filter; returning false keeps empty
                    // files out of the upload list whether or not they were deleted.
                    if (pathname.getName().endsWith(".df")) {
                        if (pathname.length() > 0) {
                            return true;
                        }
                        if (aListener != null && aListener.accept(pathname)) {
                            pathname.delete();
                        }
                    }
                    return false;
                }
            });
            // The empty list still goes through uploadLogFiles, which sends nothing for it.
            List<File> list = Collections.emptyList();
            if (files != null && files.length > 0) {
                list = Arrays.asList(files);
            }
            uploadLogFiles(list);
        }

    }


    /**
     * One display event; device, model, brand and orientation are filled on creation, and the
     * private constructor means records are made only through Builder.
     */
    public static class StatisticsRequest {

        public static class Builder {
            public StatisticsRequest request = new StatisticsRequest();
            /**
             * True until addStatistic queues the record, after which onRequestResult's guarded
             * assignments no longer apply.
             */
            public boolean valid = true;
        }

        public String platForm;
        public String oemId;
        public String deviceId;
        public String time;
        public String xgps;
        public String ygps;
        public String supdCode;
        public String screen;
        public String channelType;
        public String show;
        public String touch;
        public String adId;
        public String asId;

        {
            // These values are read when the record is created, not when it is written, so the
            // orientation is the one current at that moment.
            this.deviceId = DeviceId.getDeviceId();
            this.oemId = DeviceId.getOemId();
            this.platForm = Build.MODEL;
            // "0" coordinates stand in for a missing location so the non-empty check in
            // addStatistic still passes.
            this.xgps = "0";
            this.ygps = "0";
            this.supdCode = Build.BRAND;
            this.screen = String.valueOf(AppInfo2.getContext().getResources().getConfiguration().orientation);
        }

        private StatisticsRequest() {
        }

        /**
         * Only adId and asId are printed, which is enough to tell records apart in logs.
         */
        @Override
        public String toString() {
            StringBuilder sb = TextBuilder.create("StatisticsRequest{adId='");
            StringUtil.appendField(sb, adId, '\'', ", asId='");
            sb.append(asId).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

}

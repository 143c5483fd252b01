/*
 * Routes the result of an advert request to display. On success, the parsed space goes straight to
 * a new AdDispatcher for the request. On failure, the space is rebuilt from the disk cache entry
 * under cacheKey and labelled "cache" when the cached JSON parses.
 */
package ads;

import network.ResponseCallback;

import org.json.JSONObject;

public class CacheAdvertCallback implements ResponseCallback{

    public final AdManager.AdRequestWorker owner;
    public final AdManager.AdRequest space;
    public final String cacheKey;

    public CacheAdvertCallback(AdManager.AdRequestWorker props, AdManager.AdRequest out, String key) {
        this.owner = props;
        this.space = out;
        this.cacheKey = key;
    }

    @Override
    public void onSuccess(Object result) {
        AdvertisingSpace s = (AdvertisingSpace) result;

        owner.manager.new AdDispatcher(space, s).load();
    }

    @Override
    public void onFailure(Exception e) {
        // 请求失败时尝试使用缓存数据
        JSONObject json;
        String src = "unknown";
        // The cast requires the owner's cache to be a DiskCache. With no entry or unparseable
        // data, json stays null and parseSpace yields an empty disabled space marked "unknown", so
        // the dispatcher still runs.
        Caches.CacheEntry entry = ((DiskCache) owner.cache).get(cacheKey);
        if (entry != null) {
            json = AdvertParser.parseJson(entry.data, entry.headers);
            if (json != null) {
                src = "cache";
            }
        } else {
            json = null;
        }

        owner.manager.new AdDispatcher(
                space,
                AdvertParser.parseSpace(owner.manager, space.asId, src, json)).load();
    }
}

/*
 * Forwards a package-stats callback as a local broadcast carrying the stats and the success flag.
 * The broadcast is sent even when succeeded is false, so receivers must read
 * get_cache_size_result.
 */
package app.util;

import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

public class CacheSizeObserver extends IPackageStatsObserver.Stub {
    @Override
    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        Intent intent = new Intent("market.intent.action.GET_CACHE_SIZE_SUCCESS");
        intent.putExtra("cache_size", packageStats);
        intent.putExtra("get_cache_size_result", succeeded);
        LocalBroadcastUtils.sendLocalBroadcast(intent);
    }
}

/*
 * Configures Glide for the app. applyOptions points the disk cache at a "glide" subfolder of the
 * chosen cache directory, and manifest module parsing is turned off. On API 27 (O_MR1) and above,
 * registerComponents removes Glide's ExifInterface-based image header parser.
 */
package com.quamedex.market.net;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import base.common.util.log.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.util.List;

public class MarketGlideApp extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        String diskCacheFolderPath = getDiskCacheDir(context);
        Logger.log("glide diskCacheFolderPath = %s", diskCacheFolderPath);
        // The cap is 100 * 1024 * 1024 = 104,857,600 bytes (100 MB); DiskLruCache evicts the least
        // recently used entries beyond it.
        builder.setDiskCache(new DiskLruCacheFactory(diskCacheFolderPath + "/glide", 100 * 1024 * 1024));
    }

    /**
     * Uses the external cache dir when external storage is mounted and that dir is available,
     * otherwise the internal cache dir.
     */
    private String getDiskCacheDir(Context context) {
        String cachePath = null;
        // getExternalCacheDir is asked only when the storage state equals MEDIA_MOUNTED, and it
        // can still return null, which the next check covers.
        File externalCacheDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? context.getExternalCacheDir() : null;
        if (externalCacheDir != null) {
            // 外部储存可用
            cachePath = externalCacheDir.getAbsolutePath();
        } else {
            // 外部储存不可用
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * Returns {@code false} so that GlideModules declared in AndroidManifest.xml are not parsed.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // drop the ExifInterface based header parser
            List<ImageHeaderParser> parsers = registry.getImageHeaderParsers();
            // Only the first matching parser is removed. Returning right after the removal stops
            // the for-each loop from advancing over the list it just changed, which for a standard
            // list would throw ConcurrentModificationException.
            for (ImageHeaderParser parser : parsers) {
                if (parser instanceof ExifInterfaceImageHeaderParser) {
                    parsers.remove(parser);
                    return;
                }
            }
        }
    }
}

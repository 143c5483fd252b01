/*
 * Configures Glide for the app: applyOptions puts the disk cache in a "/glide" folder under the
 * external cache dir, or the internal cache dir when external storage is unavailable, with a 100
 * MiB size passed to e_2 and set on the builder. registerComponents removes the
 * ExifInterfaceImageHeaderParser on API 27 and above. Manifest parsing is turned off, so Glide
 * takes its setup from this module alone.
 */
package com.auto.market.net;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.sdk.base.util.AppLogger;
import c.c.a.o.n.c0.e_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.util.Iterator;

public class MarketGlideApp extends AppGlideModule {

    @Override public void applyOptions(Context context, GlideBuilder builder) {
        String diskCachePath;
        // The external cache dir is used only when external storage is mounted and that dir is
        // available; otherwise the internal cache dir.
        File externalCacheDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? context.getExternalCacheDir() : null;
        if (externalCacheDir != null) {
            diskCachePath = externalCacheDir.getAbsolutePath();
        } else {
            diskCachePath = context.getCacheDir().getPath();
        }
        AppLogger.logTag("glide diskCacheFolderPath = %s", diskCachePath, new Object[0]);
        // 100 * 1024 * 1024 = 104,857,600 bytes.
        int diskCacheSize = 100 * 1024 * 1024;
        String glideFolderName = "/glide";
        // For example an external cache dir ending in "/cache" gives a folder ending in
        // "/cache/glide".
        String diskCacheFolder = diskCachePath + glideFolderName;
        c.c.a.o.n.c0.d_2 diskCacheFolderPath = new c.c.a.o.n.c0.d_2(diskCacheFolder);
        // 内部磁盘缓存大小设置
        e_2 diskLruCacheFactory = new e_2(diskCacheFolderPath, diskCacheSize);
        builder.h = diskLruCacheFactory;
    }

    @Override public void registerComponents(Context context, Glide glide, Registry registry) {
        // O_MR1 is API level 27; on older levels the registered parsers stay unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            Iterator<ImageHeaderParser> iterator = registry.getImageHeaderParsers().iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof ExifInterfaceImageHeaderParser) {
                    iterator.remove();
                    // Only the first matching parser is removed; the loop stops right after.
                    return;
                }
            }
        }
    }

    /**
     * Returning false stops Glide from also scanning the manifest for older GlideModule entries.
     */
    @Override public boolean isManifestParsingEnabled() {
        return false;
    }
}

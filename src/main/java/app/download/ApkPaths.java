package app.download;

import android.content.Context;
import android.util.ArrayMap;

import com.auto.market.bean.AppInfo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.quamedex.market.R;

import java.io.File;

/**
 * Where downloaded APKs are kept, the task id cached for each download address, and the start of
 * an app's download.
 */
public class ApkPaths {

    public static class Holder {
        public static final ApkPaths instance = new ApkPaths();
    }

    // Download address to task id, filled by AppInfo.getTaskId.
    public ArrayMap<String, Integer> taskIdCache;

    /**
     * The APK folder in the app's external files, or in its internal files when there is no
     * external storage.
     */
    public static String getApkDir() {
        Context context = FileDownloadHelper.getAppContext();
        File dir = context.getExternalFilesDir("apk");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "apk");
        }
        return dir.getPath();
    }

    /**
     * The file name is package_version_hash.apk, where hash is the MD5 of the download address.
     * ApkCleanupThread matches an installed version by the part before the last underscore.
     */
    public static String getApkPath(String packageName, String versionName, String address) {
        return getApkDir() + File.separator + packageName + "_" + versionName + "_"
                + FileDownloadUtils.md5(address) + ".apk";
    }

    /**
     * The task downloads straight to the APK path, so its id (url and path) follows the APK.
     */
    public static String getSavePath(String packageName, String versionName, String address) {
        return getApkPath(packageName, versionName, address);
    }

    /**
     * Creates the task for the app's address, tags it with the app, joins the tracker to its
     * callbacks and starts it.
     */
    public static void startDownload(AppInfo appInfo, TaskStateTracker tracker) {
        BaseDownloadTask task = FileDownloader.getImpl().create(appInfo.getAddress())
                .setPath(getSavePath(appInfo.getPackageName(), appInfo.getVersionName(), appInfo.getAddress()))
                .setTag(R.id.tag_app_info, appInfo);
        GlobalListenerMgr.instance.registerDownloadListener(appInfo, task, tracker);
        task.start();
    }
}

/*
 * Reacts to system package added, replaced and removed broadcasts for the manager. It keeps
 * installedPackages current, clears the installing mark, starts APK cleanup after an install, and
 * passes each event to every install callback and download-listener wrapper. On an add or a
 * removal, callbacks are told before wrappers; on a replace, wrappers are told first. During an
 * update Android sends removed and added before replaced, so the cached entry is swapped by the
 * first two branches.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.auto.market.QuameDexPlayApplication;
import com.tencent.mars.xlog.DFLog;

import java.util.Iterator;

/**
 * 应用的安装、升级与卸载监听的广播接收者
 */
public class PackageChangeReceiver  extends BroadcastReceiver {
    public final GlobalListenerMgr manager;

    public PackageChangeReceiver(GlobalListenerMgr manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DFLog.e(GlobalListenerMgr.TAG, "AppReceiver -- intent : %s", intent);
        DFLog.e(GlobalListenerMgr.TAG, "AppReceiver -- mInstallListeners.size = %s",
                manager.installCallbacks.size());
        // The package name is the data URI's scheme-specific part, so "package:com.a.b" gives
        // "com.a.b".
        String pkg = intent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            // 应用安装
            // 1、更新已安装应用缓存
            PackageInfo packageInfo = null;
            // If the lookup throws, nothing is added to the cache. If cleanup setup throws, the
            // cache has already been updated. Either way the exception is only printed, and the
            // steps below still run.
            try {
                packageInfo = QuameDexPlayApplication.Companion.getInstance().getPackageManager()
                        .getPackageInfo(pkg, 0);
                manager.installedPackages.add(packageInfo);
                // 应用安装完毕后是否自动删除apk文件
                GlobalListenerMgr.deleteApkAfterInstall(manager, packageInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 2、更新安装列表缓存
            if (null != manager.installingPackages) {
                // remove drops one matching entry, which is enough because InstallingReceiver
                // never adds a package twice.
                manager.installingPackages.remove(pkg);
            }

            // 3、提示安装完成
            int size = manager.installCallbacks.size();
            for (int i = 0; i < size; i++) {
                manager.installCallbacks.valueAt(i).onPackageAdded(pkg);
            }
            // 通知各任务的下载监听包装器
            if (null != manager.downloadListeners) {
                for(MultiDownloadListener multiDownloadListener : manager.downloadListeners.values()){
                    multiDownloadListener.onPackageAdded(pkg);
                }
            }
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            // 应用的更新安装
            if (null != manager.downloadListeners) {
                for(MultiDownloadListener multiDownloadListener : manager.downloadListeners.values()){
                    multiDownloadListener.onPackageReplaced(pkg);
                }
            }
            int size = manager.installCallbacks.size();
            for (int i = 0; i < size; i++) {
                manager.installCallbacks.valueAt(i).onPackageReplaced(pkg);
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // 应用卸载
            // 1、更新已安装应用缓存
            Iterator<PackageInfo> iterator = manager.installedPackages.iterator();
            // Every cached entry with this package name is removed, not just the first.
            while (iterator.hasNext()) {
                if (iterator.next().packageName.equals(pkg)) {
                    iterator.remove();
                }
            }

            // 2、提示卸载完成
            int size = manager.installCallbacks.size();
            for (int i = 0; i < size; i++) {
                manager.installCallbacks.valueAt(i).onPackageRemoved(pkg);
            }
            // 通知各任务的下载监听包装器
            if (null != manager.downloadListeners) {
                for(MultiDownloadListener multiDownloadListener : manager.downloadListeners.values()){
                      multiDownloadListener.onPackageRemoved(pkg);
                }
            }
        }
    }
}

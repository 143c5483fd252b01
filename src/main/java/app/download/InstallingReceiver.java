/*
 * Handles the installing broadcast. It records the package in the manager's installing list, then
 * tells every download-listener wrapper and every install callback that the package is installing.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mars.xlog.DFLog;

public class InstallingReceiver extends BroadcastReceiver {
    public final GlobalListenerMgr manager;

    public InstallingReceiver(GlobalListenerMgr manager) {
    this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(GlobalListenerMgr.PACKAGE_INSTALLING_ACTION.equals(action)){
            DFLog.e(GlobalListenerMgr.TAG, "-----   安装中 ：%s", intent.getStringExtra("package"));
            // May be null if the sender set no "package" extra; it is passed on as is.
            String pkg = intent.getStringExtra("package");
            // The list exists only under the system uid. Skipping duplicates keeps at most one
            // entry, which the single remove in PackageChangeReceiver clears on install.
            if (null != manager.installingPackages && !manager.installingPackages.contains(pkg)) {
                manager.installingPackages.add(pkg);
            }
            // 通知各任务的下载监听包装器应用安装中
            if(null != manager.downloadListeners){
                for(MultiDownloadListener downloadListenerWrapper : manager.downloadListeners.values()){
                    DFLog.e(GlobalListenerMgr.TAG, "downloadListenerWrapper : %s", downloadListenerWrapper.getClass().getSimpleName());
                    downloadListenerWrapper.onPackageInstalling(pkg);
                }
            }
            // Callbacks are told after the wrappers, in the SparseArray's key order.
            int size = manager.installCallbacks.size();
            for (int i = 0; i < size; i++) {
                manager.installCallbacks.valueAt(i).onPackageInstalling(pkg);
            }
        }
    }
}

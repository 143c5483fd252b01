/*
 * Builds, once at class load, a shared UpdateCallback whose download listener decides what happens
 * to a finished package. On completion the session's file filter, if set, takes the file;
 * otherwise the package is installed directly. Success broadcasts a dismiss-window action, while
 * failure deletes the file and shows a toast. Download errors only show a toast.
 */
package app.upgrade;

import android.content.Intent;

import com.quamedex.market.R;

import java.io.File;

import download.Downloader;

import upgrade.FileAcceptor;
import upgrade.InstallHelper;
import upgrade.UpdateCallback;
import upgrade.UpgradeManager;

import utils.Toaster;

public class DefaultUpdate {

    public static UpdateCallback callback;

    static {
        callback = new UpdateCallback();
        callback.listener = new Downloader.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long totalSize, long downloadedSize) {

            }

            @Override
            public void onComplete(File apkFile) {
                // callback.session must be assigned before any download completes, or this access
                // throws NullPointerException.
                FileAcceptor fileFilter = callback.session.fileFilter;
                final boolean result;
                if (fileFilter != null) {
                    result = fileFilter.accept(apkFile);
                } else {
                    result = InstallHelper.installApk(apkFile);
                }

                if (result) {
                    Intent intent = new Intent("action.dismiss.window");
                    UpgradeManager.getInstance().app.sendBroadcast(intent);
                } else {
                    // Deleting a package that failed to install makes the next attempt download it
                    // again instead of reusing it.
                    apkFile.delete();
                    Toaster.show(R.string.upgrade_install_update_package_fail);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Toaster.show(R.string.upgrade_download_failed);
            }
        };
    }
}

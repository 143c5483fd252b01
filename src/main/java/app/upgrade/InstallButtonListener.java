/*
 * Handles the update button: it first tries to install a cached package for the offered version,
 * and otherwise deletes that file and starts a download into the same path. The upgrade info's
 * flag is the version code the package must reach, while version only names the file. Downloads go
 * through the session's UpdateCallback, created and attached on first use, whose Downloader runs
 * tasks on a single-thread executor. The listener's onStart fires only when a new task is
 * submitted.
 */
package app.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.quamedex.market.R;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import common.LifecycleScopes;

import download.DownloadThreadFactory;
import download.Downloader;

import upgrade.CallbackBase;
import upgrade.FileAcceptor;
import upgrade.InstallHelper;
import upgrade.UpdateCallback;
import upgrade.UpgradeManager;
import upgrade.UpgradeSession;

import utils.Toaster;

public class InstallButtonListener implements View.OnClickListener {
    public final UpgradeDialog upgradeDialog;

    public InstallButtonListener(UpgradeDialog upgradeDialog) {
        this.upgradeDialog = upgradeDialog;
    }

    @Override
    public void onClick(View v) {
        if (upgradeDialog.upgradeInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(upgradeDialog.upgradeInfo.path)) {
            Toaster.show(R.string.upgrade_address_error);
            return;
        }

        // A cached package is installed if it is at least the offered version.
        File apkFile = UpgradeDialog.getApkFile(upgradeDialog, upgradeDialog.upgradeInfo.version);
        if (apkFile.exists()) {
            boolean sameVersion = false;
            Context context = UpgradeManager.getInstance().app;
            String fileName = apkFile.getAbsolutePath();
            // A missing or unparsable flag becomes 0, so any readable package with a non-negative
            // version code passes the check below.
            int flag = LifecycleScopes.parseIntOrDefault(upgradeDialog.upgradeInfo.flag, 0);

            try {
                // getPackageArchiveInfo returns null for a file that is not a readable package;
                // that case and any exception both leave sameVersion false, so the file is deleted
                // and downloaded again.
                PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(fileName, PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    if (packageInfo.versionCode >= flag) sameVersion = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (sameVersion) {
                FileAcceptor fileFilter = upgradeDialog.session.fileFilter;
                final boolean result;
                if (fileFilter != null) {
                    result = fileFilter.accept(apkFile);
                } else {
                    result = InstallHelper.installApk(apkFile);
                }

                // When the install or filter reports failure, control falls through to delete the
                // file and download it again.
                if (result) {
                    return;
                }
            }
        }

        // Reached when no cached file exists, its version code is too low, or installing it
        // failed; delete() on a missing file just returns false.
        apkFile.delete();
        UpgradeSession session = upgradeDialog.session;
        CallbackBase callback = session.callback;
        // Storing the new callback on the session lets later clicks reuse it and its Downloader.
        if (callback == null) {
            callback = new UpdateCallback();
            callback.session = session;
            session.callback = callback;
        }

        String url = upgradeDialog.upgradeInfo.path;
        File targetFile = UpgradeDialog.getApkFile(upgradeDialog, upgradeDialog.upgradeInfo.version);
        // The session's callback must be an UpdateCallback; any other CallbackBase makes this cast
        // throw.
        UpdateCallback updateCallback = (UpdateCallback) callback;
        Downloader downloader;
        // Locking on the callback keeps racing clicks from each creating a Downloader; the
        // Downloader reports to this callback.
        synchronized (updateCallback) {
            if (updateCallback.downloader == null) {
                Downloader created = new Downloader();
                updateCallback.downloader = created;
                created.listener = updateCallback;
            }
            downloader = (Downloader) updateCallback.downloader;
        }

        Downloader defaultDownloader = downloader;
        Objects.requireNonNull(defaultDownloader);
        // Starts the download unless one is already running.
        synchronized (Downloader.class) {
            // A non-null task means a download was already submitted, so further clicks submit
            // nothing while it stays set.
            if (defaultDownloader.task == null) {
                if (defaultDownloader.executor == null) {
                    // One core thread with a 60-second keep-alive that also applies to the core
                    // thread, so the executor's thread exits when idle.
                    defaultDownloader.executor = new ThreadPoolExecutor(1, 1, 60000L, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<>(), new DownloadThreadFactory(defaultDownloader));
                    defaultDownloader.executor.allowCoreThreadTimeOut(true);
                }
                // The task writes to targetFile, the same path the cache check reads, so a
                // finished download is found on the next click.
                defaultDownloader.task = defaultDownloader.executor.submit(
                        defaultDownloader.new DownloadTask(url, targetFile));
                Downloader.DownloadListener listener = defaultDownloader.listener;
                if (listener != null) {
                    listener.onStart();
                }
            }
        }
    }
}

/*
 * Declares the callbacks a listener gets for one download task. They run from connecting and start
 * through progress, pause, cancel, errors and completion, up to install readiness or failure. The
 * install and record callbacks come from the parent interfaces.
 */
package app.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

public interface DownloadListener extends InstallCallback, RecordUpdater {

    void onStarted(BaseDownloadTask task, String path, boolean isResume, int soFar, int total);

    //取消下载
    void onCanceled(BaseDownloadTask task);

    void onDownloadProgress(BaseDownloadTask task, int soFar, int total);

    void onTaskError(BaseDownloadTask task, Throwable e, int soFar, int total);

    /**
     * Task id the listener is bound to; TaskStateTracker returns 0 while it has no app data.
     */
    int getTaskId();

    void onDownloadPaused(BaseDownloadTask task, int soFar, int total);

    void onReadyToInstall(BaseDownloadTask task);

    void onInstallFailed(BaseDownloadTask task);

    void onDownloadError(BaseDownloadTask downloadTask, Throwable throwable);

    void onDownloadCompleted(BaseDownloadTask downloadTask);

    void onAttached();

    void onConnecting(BaseDownloadTask downloadTask, int pending, int total);

    void onDetached();

}

package app.download;

import downloader.DownloadTask;

/**
 * MultiDownloadListener forwards each task callback to every registered listener of this type.
 * Package events reach it through the inherited interfaces.
 */
public interface DownloadListener extends InstallCallback, RecordUpdater {

    void onStarted(DownloadTask task, String path, boolean isResume, int soFar, int total);

    //取消下载
    void onCanceled(DownloadTask task);

    void onDownloadProgress(DownloadTask task, int soFar, int total);

    void onTaskError(DownloadTask task, Throwable e, int soFar, int total);

    /**
     * Identifies the download task this listener follows.
     */
    int getTaskId();

    void onDownloadPaused(DownloadTask task, int soFar, int total);

    void onReadyToInstall(DownloadTask task);

    void onInstallFailed(DownloadTask task);

    void onDownloadError(DownloadTask downloadTask, Throwable throwable);

    void onDownloadCompleted(DownloadTask downloadTask);

    void onAttached();

    /**
     * TaskStateTracker treats pending as the bytes received so far.
     */
    void onConnecting(DownloadTask downloadTask, int pending, int total);

    void onDetached();

}

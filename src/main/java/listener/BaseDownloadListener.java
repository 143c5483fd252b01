/*
 * Adapts FileDownloadListener's protected callbacks to abstract market events. Each engine
 * callback forwards to one handler, passing its arguments through unchanged except in connected
 * and retry, which reshape them. Subclasses implement all ten handlers. No callback in this class
 * calls onInstallFailed or onCanceled, and warn is swallowed.
 */
package listener;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * Turns the download engine's callbacks into the market's task events.
 */
public abstract class BaseDownloadListener extends FileDownloadListener {

    public BaseDownloadListener(int priority) {
        super(priority);
    }

    public abstract void onConnecting(BaseDownloadTask task, int pending, int total);

    public abstract void onStarted(BaseDownloadTask task, String path, boolean isContinue, int soFarBytes, int totalBytes);

    public abstract void onDownloadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    public abstract void onReadyToInstall(BaseDownloadTask task);

    public abstract void onTaskError(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes);

    public abstract void onDownloadCompleted(BaseDownloadTask task);

    public abstract void onDownloadPaused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    public abstract void onDownloadError(BaseDownloadTask task, Throwable e);

    public abstract void onCanceled(BaseDownloadTask task);

    public abstract void onInstallFailed(BaseDownloadTask task);

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The engine's bytes-so-far and total counts land in onConnecting's parameters named
        // pending and total.
        onConnecting(task, soFarBytes, totalBytes);
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        // The etag is dropped, and the path comes from the task's target file rather than from the
        // callback.
        onStarted(task, task.getTargetFilePath(), isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onDownloadProgress(task, soFarBytes, totalBytes);
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {
        onReadyToInstall(task);
    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        // A retry is reported as a task error and the retry count is dropped. Because retry
        // supplies no total, the total is read from the task's getSmallFileTotalBytes.
        onTaskError(task, ex, soFarBytes, task.getSmallFileTotalBytes());
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        onDownloadCompleted(task);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        onDownloadPaused(task, soFarBytes, totalBytes);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        onDownloadError(task, e);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}

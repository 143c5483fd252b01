/*
 * Download listener that forwards every event on two paths. It posts a matching task to the main
 * thread for the session's dialog handler, and it calls the optional chained listener directly on
 * the calling thread. On completion it posts ResultReportTask, which hands the file to the dialog
 * handler and may send a report.
 */
package upgrade;

import java.io.File;

import download.DownloadCallbacks;

public class UpdateCallback extends CallbackBase implements DownloadCallbacks.DownloadListener {
    public DownloadCallbacks downloader;
    public DownloadCallbacks.DownloadListener listener;

    @Override
    public void onStart() {
        this.handler.post(new StartTask(this));
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onProgress(long progress, long hint) {
        this.handler.post(new ProgressTask(this, progress, hint));
        if (this.listener != null) {
            this.listener.onProgress(progress, hint);
        }
    }

    @Override
    public void onComplete(File file) {
        this.handler.post(new ResultReportTask(this,file));
        if (this.listener != null) {
            this.listener.onComplete(file);
        }
    }

    @Override
    public void onError(Throwable err) {
        this.handler.post(new ErrorTask(this, err));
        if (this.listener != null) {
            this.listener.onError(err);
        }
    }
}

package app.download;

import com.auto.market.bean.AppInfo;
import com.auto.market.bean.AppStateRecord;
import com.auto.market.task.ReportTask;
import com.quamedex.market.R;
import com.tencent.mars.xlog.DFLog;

import downloader.DownloadFileInfo;
import downloader.DownloadTask;
import downloader.TaskContext;
import exception.OutOfSpaceException;
import listener.BaseDownloadListener;
import toast.ToastHelper;

import java.net.SocketException;
import java.util.HashSet;
import java.util.Set;

/**
 * One instance per task id fans each callback out to its listeners. Because they are kept in a
 * set, a listener added twice is called once, and call order is unspecified.
 */
public class MultiDownloadListener extends BaseDownloadListener implements InstallCallback, RecordUpdater {

    public Set<DownloadListener> listeners = new HashSet<>();

    public int taskId;
    public Object tag;

    public MultiDownloadListener(int taskId) {
        super(1);
        this.taskId = taskId;
    }

    /**
     * Arguments pass through by position. The names here differ from DownloadListener, whose order
     * is soFar, then total.
     */
    @Override
    public void onStarted(DownloadTask task, String path, boolean isContinue, int totalBytes, int startByte) {
        // A listener must not add or remove listeners from inside a callback. Changing the HashSet
        // during this loop throws ConcurrentModificationException.
        for (DownloadListener listener : listeners) {
            listener.onStarted(task, path, isContinue, totalBytes, startByte);
        }
    }

    @Override
    public void onCanceled(DownloadTask task) {
        for (DownloadListener listener : listeners) {
            listener.onCanceled(task);
        }
    }

    @Override
    public void onPackageAdded(String packageName) {
        for (DownloadListener listener : listeners) {
            listener.onPackageAdded(packageName);
        }
    }

    @Override
    public void onPackageRemoved(String packageName) {
        for (DownloadListener listener : listeners) {
            listener.onPackageRemoved(packageName);
        }
    }

    @Override
    public void updateRecord(AppStateRecord record, AppInfo appInfo) {
        for (DownloadListener listener : listeners) {
            listener.updateRecord(record, appInfo);
        }
    }

    @Override
    public void onDownloadProgress(DownloadTask task, int soFarBytes, int progress) {
        for (DownloadListener listener : listeners) {
            listener.onDownloadProgress(task, soFarBytes, progress);
        }
    }

    @Override
    public void onTaskError(DownloadTask task, Throwable e, int soFarBytes, int progress) {
        for (DownloadListener listener : listeners) {
            listener.onTaskError(task, e, soFarBytes, progress);
        }
    }

    @Override
    public void onPackageReplaced(String packageName) {
        for (DownloadListener listener : listeners) {
            listener.onPackageReplaced(packageName);
        }
    }

    @Override
    public void onDownloadPaused(DownloadTask downloadTask, int soFarBytes, int totalBytes) {
        for (DownloadListener listener : listeners) {
            listener.onDownloadPaused(downloadTask, soFarBytes, totalBytes);
        }
    }

    @Override
    public void onReadyToInstall(DownloadTask downloadTask) {
        for (DownloadListener listener : listeners) {
            listener.onReadyToInstall(downloadTask);
        }
    }

    @Override
    public void onInstallFailed(DownloadTask downloadTask) {
        for (DownloadListener listener : listeners) {
            listener.onInstallFailed(downloadTask);
        }
    }

    @Override
    public void onPackageInstalling(String packageName) {
        for (DownloadListener listener : listeners) {
            listener.onPackageInstalling(packageName);
        }
    }

    @Override
    public void onDownloadError(DownloadTask downloadTask, Throwable throwable) {
        // The error toast is shown once per failed task, after all listeners have reacted.
        throwable.printStackTrace();
        for (DownloadListener listener : listeners) {
            listener.onDownloadError(downloadTask, throwable);
        }

        // Checked from most specific to most general. Subclasses of SocketException, such as
        // ConnectException, also get the server-error tip.
        if (throwable instanceof OutOfSpaceException) {
            ToastHelper.showToastWithGravity(R.mipmap.tips_icon2, R.string.storage_space_was_scarce_tips);
        } else if (throwable instanceof SocketException) {
            ToastHelper.showToastWithGravity(R.mipmap.tips_icon3, R.string.server_error_download_fail_tips);
        } else {
            ToastHelper.showToastWithGravity(R.mipmap.tips_icon1, R.string.download_error);
        }
    }

    @Override
    public void onDownloadCompleted(DownloadTask downloadTask) {
        for (DownloadListener listener : listeners) {
            listener.onDownloadCompleted(downloadTask);
        }
        // The task must be a TaskContext whose fileInfo is a DownloadFileInfo, otherwise these
        // casts throw.
        TaskContext taskInfo = ((TaskContext) downloadTask);
        DFLog.d("DownloadListenerWrapper", "reusedOldFile = %s", ((DownloadFileInfo) taskInfo.fileInfo).reusedOldFile);
        DFLog.e("DownloadListenerWrapper", "安装应用 : %s", taskInfo.getTag(R.id.tag_app_info));
        // The report is sent only after every listener has seen the completion.
        ReportTask.startReport((AppInfo) taskInfo.getTag(R.id.tag_app_info), 10001);
    }

    @Override
    public void onConnecting(DownloadTask downloadTask, int pending, int total) {
        for (DownloadListener listener : listeners) {
            DFLog.d("DownloadListenerWrapper", "----------------------------- listener = %s listener size = %s", listener, listeners.size());
            listener.onConnecting(downloadTask, pending, total);
        }
    }

}

/*
 * Passes every download and install callback it receives on to each listener in its set, so
 * several views can follow one task. Error and completion add their own work after forwarding. An
 * error shows a toast chosen by the exception type, and completion logs and reports the task's
 * AppInfo. Listeners are called in HashSet order, which is unspecified.
 */
package app.download;

import com.auto.market.bean.AppInfo;
import com.auto.market.bean.AppStateRecord;
import com.auto.market.task.ReportTask;
import com.quamedex.market.R;
import com.tencent.mars.xlog.DFLog;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import listener.BaseDownloadListener;
import toast.ToastHelper;

import java.net.SocketException;
import java.util.HashSet;
import java.util.Set;

public class MultiDownloadListener extends BaseDownloadListener implements InstallCallback, RecordUpdater {

    /**
     * A HashSet, so a listener added twice is called once per event, and no listener can rely on
     * when it is called relative to the others.
     */
    public Set<DownloadListener> listeners = new HashSet<>();

    /**
     * Id of the task this fan-out serves, set once by the constructor.
     */
    public int taskId;
    public Object tag;

    public MultiDownloadListener(int taskId) {
        super(1);
        this.taskId = taskId;
    }

    /**
     * Both int arguments are forwarded in the same positions, so listeners receive them as their
     * soFar and total parameters.
     */
    @Override
    public void onStarted(BaseDownloadTask task, String path, boolean isContinue, int totalBytes, int startByte) {
        for (DownloadListener listener : listeners) {
            listener.onStarted(task, path, isContinue, totalBytes, startByte);
        }
    }

    @Override
    public void onCanceled(BaseDownloadTask task) {
        for (DownloadListener listener : listeners) {
            listener.onCanceled(task);
        }
    }

    /**
     * Install callbacks are forwarded the same way as download callbacks.
     */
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

    /**
     * Every listener gets the same record and AppInfo objects; TaskStateTracker keeps the record
     * only when the package matches.
     */
    @Override
    public void updateRecord(AppStateRecord record, AppInfo appInfo) {
        for (DownloadListener listener : listeners) {
            listener.updateRecord(record, appInfo);
        }
    }

    @Override
    public void onDownloadProgress(BaseDownloadTask task, int soFarBytes, int progress) {
        for (DownloadListener listener : listeners) {
            listener.onDownloadProgress(task, soFarBytes, progress);
        }
    }

    @Override
    public void onTaskError(BaseDownloadTask task, Throwable e, int soFarBytes, int progress) {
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
    public void onDownloadPaused(BaseDownloadTask downloadTask, int soFarBytes, int totalBytes) {
        for (DownloadListener listener : listeners) {
            listener.onDownloadPaused(downloadTask, soFarBytes, totalBytes);
        }
    }

    @Override
    public void onReadyToInstall(BaseDownloadTask downloadTask) {
        for (DownloadListener listener : listeners) {
            listener.onReadyToInstall(downloadTask);
        }
    }

    @Override
    public void onInstallFailed(BaseDownloadTask downloadTask) {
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
    public void onDownloadError(BaseDownloadTask downloadTask, Throwable throwable) {
        // The stack trace is printed before any listener runs.
        throwable.printStackTrace();
        for (DownloadListener listener : listeners) {
            listener.onDownloadError(downloadTask, throwable);
        }

        // Runs after all listeners have been told. Exactly one toast is shown, checked in this
        // order: out of space, then a socket failure, else a generic download error.
        if (throwable instanceof FileDownloadOutOfSpaceException) {
            ToastHelper.showToastWithIcon(R.mipmap.tips_icon2, R.string.storage_space_was_scarce_tips);
        } else if (throwable instanceof SocketException) {
            ToastHelper.showToastWithIcon(R.mipmap.tips_icon3, R.string.server_error_download_fail_tips);
        } else {
            ToastHelper.showToastWithIcon(R.mipmap.tips_icon1, R.string.download_error);
        }
    }

    @Override
    public void onDownloadCompleted(BaseDownloadTask downloadTask) {
        for (DownloadListener listener : listeners) {
            listener.onDownloadCompleted(downloadTask);
        }
        // The task must carry its AppInfo under tag_app_info, otherwise the cast below throws.
        BaseDownloadTask taskInfo = ((BaseDownloadTask) downloadTask);
        DFLog.d("DownloadListenerWrapper", "reusedOldFile = %s", taskInfo.isReusedOldFile());
        DFLog.e("DownloadListenerWrapper", "安装应用 : %s", taskInfo.getTag(R.id.tag_app_info));
        // Reports the completed task's AppInfo with the code 10001, after all listeners have been
        // notified.
        ReportTask.startReport((AppInfo) taskInfo.getTag(R.id.tag_app_info), 10001);
    }

    @Override
    public void onConnecting(BaseDownloadTask downloadTask, int pending, int total) {
        for (DownloadListener listener : listeners) {
            // Logs once per listener, each time with the current set size.
            DFLog.d("DownloadListenerWrapper", "----------------------------- listener = %s listener size = %s", listener, listeners.size());
            listener.onConnecting(downloadTask, pending, total);
        }
    }

}

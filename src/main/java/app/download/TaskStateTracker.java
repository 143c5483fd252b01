/*
 * Keeps one app's AppStateRecord in step with download and install callbacks and shows it on a
 * ProgressView. register binds the tracker to an app: it leaves any earlier task, fills the
 * record, paints the view, and attaches itself to the running task or to a shared wrapper. The
 * connecting, progress, pause, completion and download-error callbacks act only when the task id
 * matches the record's app, setting a state byte, a status text and mostly a progress value.
 * Package callbacks match by package name and rebuild the view from the record.
 */
package app.download;

import com.auto.market.bean.AppInfo;
import com.auto.market.bean.AppStateRecord;
import com.quamedex.market.R;
import com.tencent.mars.xlog.DFLog;

import app.util.LocalBroadcastUtils;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.BaseDownloadTask;
import toast.ToastHelper;

import java.util.ArrayList;

// Mirrors the download and install state of one app onto a progress view
public class TaskStateTracker implements DownloadListener, InstallCallback {
    /**
     * Replaced whole by updateRecord and passed to fillRecord by register and refreshState. Its
     * data must be set before any id or package comparison, since those dereference it.
     */
    public AppStateRecord record = new AppStateRecord();
    public ProgressView view;

    @Override
    public void onAttached() {

    }

    @Override
    public void onConnecting(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (isSameTask(task)) {
            DFLog.e("AppStateHelper", "%s - 连接中", record.getData().getAppName());
            record.setState((byte) 1);
            showStatus(R.string.waitting);
            view.showProgress(getProgress(soFarBytes, totalBytes));
        }
        // This broadcast goes out for every task, matching or not, always carrying state 1.
        String logState = AppStateRecord.logState((byte) 1);
        LocalBroadcastUtils.sendActionWithExtra("market.intent.action.TASK_DATA_CHANGE", "intent_type", logState);
    }

    /**
     * This callback, like onReadyToInstall, onCanceled, onInstallFailed and onTaskError, sets the
     * state without checking the task id and without touching the view.
     */
    @Override
    public void onStarted(BaseDownloadTask task, String filePath, boolean isContinue, int soFarBytes, int totalBytes) {
        record.setState((byte) 2);
    }

    @Override
    public void onDownloadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (isSameTask(task)) {
            record.setState((byte) 3);
            showStatus(R.string.pause);
            view.showProgress(getProgress(soFarBytes, totalBytes));
        }
    }

    @Override
    public void onReadyToInstall(BaseDownloadTask task) {
        record.setState((byte) 4);
    }

    /**
     * The cast throws ClassCastException for a task that is not a BaseDownloadTask. Ids are compared as
     * ints.
     */
    public final boolean isSameTask(BaseDownloadTask task) {
        DFLog.d("AppStateHelper", "回调的TaskId %s 当前help的TaskId %s", ((BaseDownloadTask) task).getId(), record.getData().getTaskId());
        return ((BaseDownloadTask) task).getId() == record.getData().getTaskId();
    }

    @Override
    public int getTaskId() {
        int taskId = record.getData() != null ? record.getData().getTaskId() : 0;
        return taskId;
    }

    @Override
    public void onCanceled(BaseDownloadTask task) {
        record.setState((byte) -4);
    }

    @Override
    public void onInstallFailed(BaseDownloadTask task) {
        record.setState((byte) 6);
    }

    @Override
    public void onTaskError(BaseDownloadTask task, Throwable error, int soFarBytes, int totalBytes) {
        record.setState((byte) 5);
    }

    @Override
    public void onDownloadPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (isSameTask(task)) {
            DFLog.e("AppStateHelper", "%s - 下载暂停", record.getData().getAppName());
            record.setState((byte) -2);
            showStatus(R.string.continue_download);
            String logState = AppStateRecord.logState((byte) -2);
            LocalBroadcastUtils.sendActionWithExtra("market.intent.action.TASK_DATA_CHANGE", "intent_type", logState);
        }
    }

    @Override
    public void onDownloadCompleted(BaseDownloadTask task) {
        if (isSameTask(task)) {
            DFLog.e("AppStateHelper", "%s - 下载完成", record.getData().getAppName());
            record.setState((byte) -3);
            showStatus(R.string.install);
            view.showProgress(100);
        }
    }

    @Override
    public void onDownloadError(BaseDownloadTask task, Throwable error) {
        if (isSameTask(task)) {
            DFLog.e("AppStateHelper", "%s - 下载错误", record.getData().getAppName());
            record.setState((byte) -1);
            showStatus(R.string.retry);
        }
    }

    @Override
    public void onPackageAdded(String packageName) {
        refreshState(packageName);
    }

    @Override
    public void onPackageReplaced(String packageName) {
        refreshState(packageName);
    }

    @Override
    public void onPackageRemoved(String packageName) {
        refreshState(packageName);
    }

    @Override
    public void onPackageInstalling(String packageName) {
        // Install start is matched by package name rather than by task id.
        if (isSamePackage(packageName)) {
            record.setState((byte) 110);
            showStatus(R.string.installing);
        }
    }

    @Override
    public void updateRecord(AppStateRecord record, AppInfo appInfo) {
        if (isSamePackage(appInfo.getPackageName())) {
            // Keeps the caller's record object itself, not a copy, so later changes to it show up
            // here.
            this.record = record;
            updateView();
        }
    }

    /**
     * The order matters: the view is set first so updateView can paint it, and the old task id is
     * read before fillRecord runs.
     */
    public void register(DownloadListenerHolder lifeCycle, ProgressView newView, AppInfo data) {
        this.view = newView;
        if (record.getData() != null) {
            AppInfo oldData = record.getData();
            GlobalListenerMgr.instance.unregisterDownloadListener(oldData.getTaskId(), this);
        }
        GlobalListenerMgr.instance.fillRecord(record, data);
        updateView();
        GlobalListenerMgr manager = GlobalListenerMgr.instance;
        BaseDownloadTask.IRunningTask runningTask = FileDownloadList.getImpl().get(data.getTaskId());
        // A task already running in FileDownloadList gets the listener directly; otherwise it goes
        // to the wrapper that getOrCreateWrapper returns for this app.
        if (runningTask != null && runningTask.getOrigin() != null) {
            manager.registerDownloadListener(data, runningTask.getOrigin(), this);
        } else {
            DFLog.d("GlobalListenerMgr", "registerDownloadListener fail. taskId = %s, listener = %s",
                    data.getTaskId(), this);
            GlobalListenerMgr.registerListener(manager.getOrCreateWrapper(data), this);
        }
        if (lifeCycle != null) {
            if (lifeCycle.listeners == null) {
                lifeCycle.listeners = new ArrayList<>();
            }
            // drop any earlier registrations before adding this one
            while (lifeCycle.listeners.remove(this)) {
            }
            lifeCycle.listeners.add(this);
        }
    }

    @Override
    public void onDetached() {

    }

    /**
     * Does nothing without a view. Any Exception from the view or the string lookup is printed and
     * swallowed, so the calling callback goes on.
     */
    public final void showStatus(int str) {
        if (view != null) {
            try {
                view.showState(record.getState(), ToastHelper.getLocalizedString(str));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int getProgress(int soFarBytes, int totalBytes) {
        // The float cast comes before * 100, so large byte counts do not overflow int. 1 of 3
        // bytes gives 33.33 + 0.5, truncated to 33; 2 of 3 gives 67. With totalBytes 0 the
        // division gives Infinity or NaN, which cast to Integer.MAX_VALUE or 0.
        float percent = (float) soFarBytes * 100 / totalBytes;
        int progress = (int) (percent + 0.5F);
        return progress;
    }

    /**
     * Maps the stored state byte to a progress value and a status text. States showing the install
     * or installing text also force 100. State 101 sets its text without changing progress, and
     * unlisted states leave the view as it is.
     */
    public final void updateView() {
        if (view == null)
            return;
        byte state = record.getState();
        switch (state) {
            case -3:
            case 4:
            case 102:
            case 104:
            case 106:
                view.showProgress(100);
                showStatus(R.string.install);
                break;
            case -2:
                view.showProgress(progressPercent());
                showStatus(R.string.continue_download);
                break;
            case -1:
                view.showProgress(progressPercent());
                showStatus(R.string.retry);
                break;
            case 1:
            case 2:
            case 10:
            case 11:
            case 108:
                view.showProgress(progressPercent());
                showStatus(R.string.waitting);
                break;
            case 3:
            case 6:
            case 107:
                view.showProgress(progressPercent());
                showStatus(R.string.pause);
                break;
            case 5:
                view.showProgress(progressPercent());
                showStatus(R.string.retry_now);
                break;
            case 99:
            case 100:
                view.showProgress(progressPercent());
                showStatus(R.string.download);
                break;
            case 101:
                showStatus(R.string.open);
                break;
            case 105:
            case 109:
                view.showProgress(progressPercent());
                showStatus(R.string.upgrade);
                break;
            case 110:
                view.showProgress(100);
                showStatus(R.string.installing);
                break;
            default:
                break;
        }
    }

    //进度百分比
    public final int progressPercent() {
        // Same rounding as getProgress, but from the byte counts stored in the record.
        return (int) ((float) record.getSoFarBytes() * 100 / record.getTotalBytes() + 0.5F);
    }

    /**
     * packageName must not be null, since equals is called on it.
     */
    public final boolean isSamePackage(String packageName) {
        return packageName.equals(record.getData().getPackageName());
    }

    public final void refreshState(String packageName) {
        DFLog.e("AppStateHelper", "%s pkgName : %s, curPkgName : %s",
                this, packageName, record.getData().getPackageName());
        if (isSamePackage(packageName)) {
            // Rebuilds the record from its own current data, then repaints.
            GlobalListenerMgr.instance.fillRecord(record, record.getData());
            updateView();
        }
    }

    /**
     * Receives progress as a rounded percentage, normally 0..100, and the raw state byte with its
     * localized text.
     */
    public interface ProgressView {
        void showProgress(int progress);

        void showState(byte state, String str);
    }

}

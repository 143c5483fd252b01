/*
 * Keeps the app's shared view of package and download state in one singleton. It caches the
 * installed packages, tracks packages being installed (only under the system uid), keeps one
 * MultiDownloadListener per download task id, and holds the registered install callbacks. The
 * constructor loads the installed list and registers the receivers, which then update these caches
 * and pass events on to the wrappers and callbacks. fillRecord and fillRecordState combine these
 * caches with the download library's running-task list and database to set an AppStateRecord's
 * state and byte counts.
 */
package app.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.auto.market.QuameDexPlayApplication;
import com.auto.market.bean.AppInfo;
import com.auto.market.bean.AppStateRecord;
import com.quamedex.market.R;
import com.tencent.mars.xlog.DFLog;
import com.tencent.mmkv.MMKV;

import app.util.LocalBroadcastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局监听管理类
 * case 1：管理已安装和安装中的应用
 * case 2：应用安装、升级、卸载的监听的注册和反注册
 * case 3：任务下载监听的注册和反注册
 * case 4：应用安装完成后自动删除apk
 */
public class GlobalListenerMgr{

    static final String TAG = "GlobalListenerMgr";
    /**
     * Action for the installing broadcast handled by InstallingReceiver, which reads the package
     * name from the "package" extra.
     */
    static final String PACKAGE_INSTALLING_ACTION = "market.intent.action.PACKAGE_INSTALLING";

    // 全局唯一实例
    public static GlobalListenerMgr instance = new GlobalListenerMgr();
    // 安装中的包集合，只有系统用户打开时，才有值
    public List<String> installingPackages = null;
    // 已安装应用信息集合缓存
    public List<PackageInfo> installedPackages;
    // 应用的安装、卸载、升级的广播监听者
    public BroadcastReceiver packageReceiver;
    // 多下载监听器的集合
    public ArrayMap<Integer, MultiDownloadListener> downloadListeners = new ArrayMap<>();
    // 安装回调的集合
    public SparseArray<InstallCallback> installCallbacks = new SparseArray<>();

    /**
     * 获取实例的静态方法
     */
    public static GlobalListenerMgr getInstance() {
        return instance;
    }

    /**
     * 当前管理器的构造方法
     */
    public GlobalListenerMgr() {
        if (Process.myUid() == Process.SYSTEM_UID) {
            installingPackages = new ArrayList<>();
        }

        try {
            installedPackages = QuameDexPlayApplication.Companion.getInstance().getPackageManager()
                    .getInstalledPackages(0);
        } catch (Exception e) {
            // On failure the exception is only printed, and construction continues with
            // installedPackages left null.
            e.printStackTrace();
        }

        // 1、注册接收应用安装、升级、卸载的广播
        packageReceiver = new PackageChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a "package:" data URI, so without this scheme the filter would
        // match none of the three actions.
        intentFilter.addDataScheme("package");
        QuameDexPlayApplication.Companion.getInstance()
                .registerReceiver(packageReceiver, intentFilter);

        // 2、注册安装中的广播
        if (Process.myUid() == Process.SYSTEM_UID) {
            DFLog.e(TAG, "注册安装中广播---");
            // 只有用户为系统级时才注册安装中的广播
            IntentFilter filter = new IntentFilter(GlobalListenerMgr.PACKAGE_INSTALLING_ACTION);
            // Uses LocalBroadcastUtils rather than the application context, and only under the
            // system uid, matching when installingPackages exists.
            LocalBroadcastUtils.registerReceiver(new InstallingReceiver(this), filter);
        }
    }

    /**
     * 当安装成功后，是否删除apk文件。
     */
    public static void deleteApkAfterInstall(GlobalListenerMgr manager, final PackageInfo packageInfo)
            throws PackageManager.NameNotFoundException {
        // 3,自动删除安装的 apk 文件（可配置）
        boolean isDelete;
        MMKV sp = MMKV.defaultMMKV();
        DFLog.d(GlobalListenerMgr.TAG,sp.decodeBool("auto_delete_after_installed", true)+"");

        // Reads this app's own meta-data; a missing package name throws NameNotFoundException to
        // the caller.
        ApplicationInfo appInfo = QuameDexPlayApplication.Companion.getInstance().getPackageManager().getApplicationInfo(QuameDexPlayApplication.Companion.getInstance().getPackageName(), PackageManager.GET_META_DATA);
        String culture = appInfo.metaData.getString("CHANNEL");
        // The "domestic" channel always deletes and ignores the stored setting. Other channels
        // read "auto_delete_after_installed", which defaults to true, so deletion happens unless
        // that setting was stored as false.
        if ("domestic".equals(culture)){
            isDelete = true;
        }else{
            isDelete = sp.decodeBool("auto_delete_after_installed", true);
        }
        if (isDelete) {
            // The directory scan and deletes run on a separate thread, so the calling receiver
            // does not wait for file I/O.
            ApkCleanupThread deleteTask = new ApkCleanupThread(manager,packageInfo);
            deleteTask.setPriority(Thread.MAX_PRIORITY);
            deleteTask.start();
        }
    }

    /**
     * 根据appinfo获取record的一些基本数据，主要是状态、已下载大小和总大小
     *
     * @param record   被填充的record
     * @param info     appinfo
     * @param isUpdate true ：更新 ，false：下载安装
     */
    public final void fillRecordState(AppStateRecord record, AppInfo info, boolean isUpdate) {
        // A database row means the download library has seen this task, so the state comes from
        // that row; without a row the state comes from the file system below.
        FileDownloadModel taskRecord = CustomComponentHolder.getImpl().getDatabaseInstance().find(info.getTaskId());

        if (taskRecord != null) {
            if (taskRecord.getStatus() == 2) {
                // Status 2 is rewritten to -2 on the in-memory model before it is copied into the
                // record.
                taskRecord.setStatus((byte) -2);
            }
            AppStateRecord stateRecord = record.setState(taskRecord.getStatus());
            // 任务在运行中时取任务自身的数据，否则从下载服务中获取
            FileDownloadList runningTasks = FileDownloadList.getImpl();
            int taskId = info.getTaskId();
            BaseDownloadTask.IRunningTask runningTask = runningTasks.get(taskId);
            // A running task reports live byte counts from the task object; otherwise the counts
            // stored by FileDownloader are used.
            stateRecord = stateRecord.setSoFarBytes(runningTask == null
                    ? FileDownloader.getImpl().getSoFar(taskId) : ((DownloadTask) runningTask.getOrigin()).getLargeFileSoFarBytes());
            int totalTaskId = info.getTaskId();
            BaseDownloadTask.IRunningTask totalTask = runningTasks.get(totalTaskId);
            stateRecord.setTotalBytes(totalTask == null
                    ? FileDownloader.getImpl().getTotal(totalTaskId) : ((DownloadTask) totalTask.getOrigin()).getLargeFileTotalBytes());
        } else {
            // Without a database row, a finished APK on disk gives 106 when updating or 104
            // otherwise.
            final String apkPath = ApkPaths.getApkPath(info.getPackageName(), info.getVersionName(), info.getAddress());
             if ((new File(apkPath).exists())) {
                record.setState(isUpdate ? (byte) 106 : (byte) 104);
            } else {
                 // apk不存在时，清理残留的缓存文件
                 File apkFile = new File(FileDownloadUtils.getTempPath(apkPath));
                 if(apkFile.exists()){
                     apkFile.delete();
                 }
                record.setState(isUpdate ? (byte) 105 : (byte) 100);
             }

        }
    }

    /**
     * 通过app来填充传入的record，其中会从内存的管理器或者数据库中获取对应state
     *
     * @param record
     * @param info
     */
    public void fillRecord(AppStateRecord record, AppInfo info) {
        // Clearing first keeps a reused record from carrying state from an earlier app.
        record.clear();
        record.setData(info);
        //如果是系统应用打开的情况，先判断安装的包列表里是否有，有则表示正在安装中
        if (null != installingPackages) {
            // An installing package wins over every other check: state 110 with 100 of 100 bytes,
            // then return.
            for (String pkg : installingPackages) {
                if (info.getPackageName().equals(pkg)) {
                    // 如果是安装中，则为安装进度条
                    record.setState((byte) 110)
                            .setSoFarBytes(100)
                            .setTotalBytes(100);
                    return;
                }
            }
        }
        // Looked up once and used by both the installed and not-installed branches.
        BaseDownloadTask.IRunningTask handle = FileDownloadList.getImpl().get(info.getTaskId());
        PackageInfo packageInfo = null;

        //判断是否在已安装应用列表
        String pkg = info.getPackageName();
        // Linear search of the cache; the first entry with the same package name is used.
        for (PackageInfo item : installedPackages) {
            if (item.packageName.equals(pkg)) {
                packageInfo = item;
                break;
            }
        }
        //如果已安装．
        if (packageInfo != null) {
            if (handle != null) {
                DownloadTask downloadTask = ((DownloadTask) handle.getOrigin());
                // Installed and also downloading: 108 when the task's status is 1, else 107, with
                // the task's live byte counts.
                record.setState((downloadTask.getStatus() == 1) ? (byte) 108 : (byte) 107)
                        .setSoFarBytes(downloadTask.getLargeFileSoFarBytes())
                        .setTotalBytes(downloadTask.getLargeFileTotalBytes());
            } else if (info.getVersionCode() > packageInfo.versionCode) {
                fillRecordState(record, info, true);
            } else {
                //　已安装
                record.setState((byte) 101);
            }
        } else {
            //　未安装
            if (handle != null) {
                DownloadTask downloadTask = ((DownloadTask) handle.getOrigin());
                // Not installed but running: the task's own status is copied unchanged.
                record.setState(downloadTask.getStatus())
                        .setSoFarBytes(downloadTask.getLargeFileSoFarBytes())
                        .setTotalBytes(downloadTask.getLargeFileTotalBytes());
            } else {
                fillRecordState(record, info, false);
            }
        }
    }

    /**
     * 获取当前AppInfo对应的任务的DownloadListener包装类
     * 若没有对应缓存会创建并放入映射集合
     */
    public final MultiDownloadListener getOrCreateWrapper(AppInfo appInfo) {
        // 1、获取对应任务的下载监听包装器
        MultiDownloadListener wrapper = downloadListeners.get(appInfo.getTaskId());
        // 2、为空创建一个，放入映射集合
        if (wrapper == null) {
            // One wrapper per task id, so every listener registered for that task shares it.
            wrapper = new MultiDownloadListener(appInfo.getTaskId());
            downloadListeners.put(appInfo.getTaskId(), wrapper);
        }
        return wrapper;
    }

    /**
     * 为指定追加AppInfo注册一个新的DownloadListener listener
     */
    public boolean registerDownloadListener(AppInfo appInfo, BaseDownloadTask task, DownloadListener listener) {
        // A null task registers nothing and returns false.
        if (task != null) {
            MultiDownloadListener wrapper = getOrCreateWrapper(appInfo);
            registerListener(wrapper, listener);
            DownloadTask downloadTask = (DownloadTask) task;
            // The wrapper becomes the task's only listener and relays its events to every listener
            // added to it.
            downloadTask.setListener(wrapper);
            // The tag holds the task's tag_app_info object; unregisterDownloadListener reads it
            // only to label its log lines.
            wrapper.tag = downloadTask.getTag(R.id.tag_app_info);
            return true;
        }
        return false;
    }

    /**
     * 注册应用安装变化监听器
     */
    public void registerInstallCallback(InstallCallback callback){
        installCallbacks.put(callback.hashCode(), callback);
        DFLog.e(GlobalListenerMgr.TAG, "注册 installCallBack : %s, size = %s", callback,
                installCallbacks.size());
    }

    /**
     * 反注册当前AppInfo注册的listener监听器
     */
    public void unregisterDownloadListener(int taskId ,DownloadListener listener){
        final MultiDownloadListener wrapper = downloadListeners.get(taskId);
        String pkg = null;
        // This block only builds the label used in the log lines below.
        if(wrapper == null){
            pkg = "(wrapper is null.)";
        }else{
            if(wrapper.tag != null){
                if (wrapper.tag instanceof AppInfo){
                    pkg = wrapper.taskId +"("+((AppInfo)wrapper.tag).getAppName()+")";
                }else{
                    pkg = wrapper.taskId+"(wrapperTag is'not instanceof AppInfoBean.)";
                }
            }else{
                pkg = wrapper.taskId+"(wrapperTag is null.)";
            }
        }

        if (wrapper != null) {
            DFLog.e(TAG, "unregisterDownloadListener [%s], before : wrapper size = %s", pkg, wrapper.listeners.size());
        } else {
            DFLog.e(TAG, "unregisterDownloadListener [%s], listener = %s  not register!", pkg, listener);
        }

        // onDetached fires only when the listener was actually removed. An unknown or already
        // removed listener gets no callback.
        if (wrapper != null && wrapper.listeners.remove(listener)) {
            listener.onDetached();
            DFLog.e(TAG, "unregisterDownloadListener [%s] 反注册成功! 当前任务监听集合大小 ：%s", pkg, wrapper.listeners.size());
        }
    }

    /**
     * 反注册当前AppInfo注册的listener安装监听器
     */
    public void unregisterInstallCallback(InstallCallback callback){
        // Matching is by identity, and the loop stops right after removeAt, so the cached size is
        // never used on the shifted array.
        for (int i = 0, size = installCallbacks.size(); i < size; i++) {
            if (installCallbacks.valueAt(i) == callback) {
                installCallbacks.removeAt(i);
                DFLog.e(GlobalListenerMgr.TAG, "反注册 installCallBack : %s, size = %s", callback,
                        installCallbacks.size());
                break;
            }
        }
    }

    /**
     * 为指定下载任务添加注册一个新的DownloadListener
     */
    public static void registerListener(MultiDownloadListener wrapper, DownloadListener listener) {
        // A null listener is ignored. onAttached runs after add whatever add returned.
        if (listener != null) {
            boolean result = wrapper.listeners.add(listener);
            DFLog.d("DownloadListenerWrapper", "----------------------------- add = %s, listener = %s listener size = %s",
                    result, listener, wrapper.listeners.size());
            listener.onAttached();
        }
    }
}

package app.download;

import com.auto.market.QuameDexPlayApplication;
import com.auto.market.bean.AppInfo;
import com.quamedex.market.R;

import app.util.AppStorageUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.database.SqliteDatabaseImpl;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.List;

// Stores each added task and keeps it in the saved task lists
public class DownloadTaskSaver extends SqliteDatabaseImpl {

    public DownloadTaskSaver() {
    }

    /**
     * The task must already be in FileDownloadList, because get(task.getId()) is dereferenced right
     * after the database insert.
     */
    @Override
    public void insert(FileDownloadModel task) {
        super.insert(task);
        BaseDownloadTask taskContext = (BaseDownloadTask) FileDownloadList.getImpl().get(task.getId()).getOrigin();
        AppInfo appInfo = (AppInfo) taskContext.getTag(R.id.tag_app_info);
        // This app's own package is kept out of the working list but still goes into the download
        // list; a task without app info goes into neither.
        if (appInfo != null) {
            if (!QuameDexPlayApplication.Companion.getInstance().getPackageName().equals(appInfo.getPackageName())) {
                saveTaskList(appInfo, "working_task.df");
            }
            saveTaskList(appInfo, "download_task.df");
        }
    }

    /**
     * Appends appInfo to the named list file unless an entry with the same address is already
     * there, in which case nothing is written. Any failure in reading, casting or writing is
     * printed and not rethrown.
     */
    public final void saveTaskList(AppInfo appInfo, String taskListName) {
        try {
            List<AppInfo> taskList = (List<AppInfo>) AppStorageUtils.readObjectFromFile(taskListName);
            if (taskList != null) {
                for (AppInfo info : taskList) {
                    // Matching is by download address, not package name, so one package under two
                    // addresses gets two entries.
                    if (info.getAddress().equals(appInfo.getAddress())) {
                        return;
                    }
                }
                taskList.add(appInfo);
            } else {
                taskList = new ArrayList<>();
                taskList.add(appInfo);
            }
            AppStorageUtils.writeObjectToFile(taskList, taskListName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

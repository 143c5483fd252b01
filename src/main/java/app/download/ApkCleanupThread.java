/*
 * Deletes leftover APK files for a package that has just been installed, on its own thread. It
 * builds the expected APK path from the package name and version name, and keeps the part of that
 * file name up to and including the version name. It then deletes each file in the APK directory
 * whose name ends in ".apk" and whose text before the last underscore equals that prefix, ignoring
 * case.
 */
package app.download;

import android.content.pm.PackageInfo;

import com.tencent.mars.xlog.DFLog;

import java.io.File;
import java.io.FileFilter;

public class ApkCleanupThread extends Thread{
    public final PackageInfo packageInfo;
    public ApkCleanupThread(GlobalListenerMgr manager, PackageInfo packageInfo) {
        super();
        this.packageInfo = packageInfo;
    }

    @Override
    public void run() {
        File file = new File(ApkPaths.getApkPath(packageInfo.packageName, packageInfo.versionName, ""));
        final String expectedName = file.getName();
        // 4,删除安装完成的apk文件
        String strPath = ApkPaths.getApkDir();
        File dir = new File(strPath);
        // listFiles returns null when the directory is missing or unreadable, which the null check
        // below handles.
        File[] files = dir.listFiles(new FileFilter() {
            public boolean accept(File f) {
                String filterStr;
                String name = f.getName();
                filterStr = expectedName;
                int index = filterStr.indexOf(packageInfo.versionName);
                // For an expected name such as "com.a.b_1.2_x.apk" with version "1.2", the prefix
                // is "com.a.b_1.2". A file "COM.A.B_1.2_y.apk" matches because its text before the
                // last "_" is "COM.A.B_1.2".
                filterStr = filterStr.substring(0, index + packageInfo.versionName.length());
                int index1 = name.lastIndexOf("_");
                // A name with no underscore cannot be split, so it is skipped.
                if (index1 < 0) {
                    return false;
                }
                String newName = name.substring(0, index1);
                DFLog.d(GlobalListenerMgr.TAG, "name:" + name);
                DFLog.d(GlobalListenerMgr.TAG, "filterStr:"+filterStr);
                return name.endsWith(".apk") && newName.equalsIgnoreCase(filterStr);
            }
        });
        if (null != files && files.length > 0) {
            DFLog.d(GlobalListenerMgr.TAG, "filterStr:"+files.length);
            for (File removeFile : files) {
                DFLog.d(GlobalListenerMgr.TAG, "要删除的apk文件 file = %s", removeFile);
                removeFile.delete();
            }
        }
    }
}

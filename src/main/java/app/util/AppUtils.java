/*
 * Helpers to format byte sizes, install, launch and delete apps and files, and open URIs.
 * installApp is the main path. It builds the APK path with ApkPaths and checks that the file
 * parses as an archive. If parsing fails, it deletes the file and pushes a refreshed state record
 * to the task's view and to every global download listener. If parsing succeeds and the process
 * runs as the system uid and the target is not this app, it first tries a silent install through
 * the hidden PackageManager method and broadcasts a local PACKAGE_INSTALLING action. Otherwise, or
 * when that attempt fails, installApkFile opens the system installer screen. SilentInstallObserver
 * only logs the result of a silent install.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageInstallObserver2;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.download.ApkPaths;
import app.download.GlobalListenerMgr;
import app.download.MultiDownloadListener;
import app.download.TaskStateTracker;
import text.TextBuilder;
import com.auto.market.QuameDexPlayApplication;
import com.auto.market.bean.AppInfo;
import com.auto.market.bean.AppStateRecord;
import com.quamedex.market.R;
import com.tencent.mars.xlog.DFLog;
import toast.ToastHelper;

import java.io.File;
import java.lang.reflect.Method;

public class AppUtils {
    /**
     * Uses the largest 1024-based unit whose value is at least 1 and rounds to a whole number. For
     * example, 1,572,864 bytes gives kb 1536 and mb 1.5, which formats half-up as "2 MB". Values
     * under 1024, including negative ones, print as "%d B". Formatting uses the default locale.
     */
    public static String formatSize(long bytes) {
        double kb = bytes / 1024.0d;
        double mb = kb / 1024.0d;
        double gb = mb / 1024.0d;
        return gb >= 1.0d ? String.format("%.0f GB", Double.valueOf(gb)) : mb >= 1.0d ? String.format("%.0f MB", Double.valueOf(mb)) : kb >= 1.0d ? String.format("%.0f KB", Double.valueOf(kb)) : String.format("%d B", Long.valueOf(bytes));
    }

    public static String getOwnPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Opens the system package installer for file. A file over 20,000,000 bytes first shows a
     * toast hint, and the install goes ahead anyway.
     */
    public static void installApkFile(Context context, File file) {
        long length = file.length();
        DFLog.e("AppUtils", "length = %s", Long.valueOf(length));
        if (length > 20000000) {
            ToastHelper.showToastById(R.string.big_apk_install_tips);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri fromFile;
            if (Build.VERSION.SDK_INT >= 24) {
                fromFile = FileProvider.getUriForFile(context, "com.auto.market.fileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                fromFile = Uri.fromFile(file);
            }
            intent.setDataAndType(fromFile, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like openUri, but only an activity in package com.quamedex.market may handle the intent.
     * Returns true once startActivity returns. Returns false for an empty or null string, or when
     * the start throws, for example because that package is absent.
     */
    public static boolean openInMarket(Context context, String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                DFLog.d("AppUtils", "uri=" + str);
                Uri parse = Uri.parse(str);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(parse);
                intent.setPackage("com.quamedex.market");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Any app may handle the URI. Returns false for an empty or null string or a failed start.
     */
    public static boolean openUri(Context context, String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                DFLog.d("AppUtils", "uri=" + str);
                Uri parse = Uri.parse(str);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(parse);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes recursively. Every child of a directory is deleted with deleteSelf set to true. The
     * given path itself is deleted only when deleteSelf is true, and a directory only when it is
     * empty afterwards and deleteEmptyDirs is true. For example, deleteFile(dir, false, false)
     * removes every file under dir but keeps dir and all its subdirectories.
     */
    public static void deleteFile(String str, boolean deleteSelf, boolean deleteEmptyDirs) {
        if (!TextUtils.isEmpty(str)) {
            try {
                File file = new File(str);
                if (file.isDirectory()) {
                    // listFiles returns null for a directory it cannot read; the resulting
                    // exception lands in the catch below and stops deletion at that level.
                    File[] listFiles = file.listFiles();
                    for (int i = 0; i < listFiles.length; i++) {
                        deleteFile(listFiles[i].getAbsolutePath(), true, deleteEmptyDirs);
                    }
                }
                if (deleteSelf) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else if (file.listFiles().length == 0 && deleteEmptyDirs) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * taskStateTracker may be null; an unparsable APK is then only logged, and the file and
     * listeners are left untouched.
     */
    public static void installApp(Context context, AppInfo appInfo, TaskStateTracker taskStateTracker) {
        boolean isSystemUid;
        String apkPath = ApkPaths.getApkPath(appInfo.getPackageName(), appInfo.getVersionName(), appInfo.getAddress());
        Context instance = QuameDexPlayApplication.Companion.getInstance();
        PackageInfo packageInfo = null;
        try {
            // Parsing with GET_ACTIVITIES serves as the validity check: null or an exception means
            // the file is not a readable APK, such as a truncated download.
            packageInfo = instance.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            Log.e("AppUtils", "解析未安装的 apk 出现异常");
        }
        if (packageInfo == null) {
            Log.e("AppUtils", "illegal apk file : " + apkPath);
            if (taskStateTracker != null) {
                File file = new File(apkPath);
                if (file.exists()) {
                    file.delete();
                }
                // First refreshes the tracker's own record and view. Then a fresh record is built
                // and given to every registered listener, so each of them sees the same state.
                AppStateRecord appStateRecord = taskStateTracker.record;
                GlobalListenerMgr.instance.fillRecord(appStateRecord, appInfo);
                taskStateTracker.updateView();
                ToastHelper.showToastById(R.string.apk_file_damaged);
                GlobalListenerMgr listenerMgr = GlobalListenerMgr.instance;
                if (listenerMgr.downloadListeners != null) {
                    AppStateRecord record = new AppStateRecord();
                    record.setData(appInfo);
                    listenerMgr.fillRecord(record, appInfo);
                    for (MultiDownloadListener listener : listenerMgr.downloadListeners.values()) {
                        listener.updateRecord(record, appInfo);
                    }
                }
            }
            return;
        }
        // uid 1000 is the system uid, which may install silently
        if (Process.myUid() == 1000) {
            isSystemUid = true;
        } else {
            isSystemUid = false;
        }
        if (isSystemUid) {
            // This app's own package never takes the silent path, so an update of itself always
            // goes through the installer screen.
            if (!QuameDexPlayApplication.Companion.getInstance().getPackageName().equals(appInfo.getPackageName())) {
                String apkPath2 = ApkPaths.getApkPath(appInfo.getPackageName(), appInfo.getVersionName(), appInfo.getAddress());
                try {
                    PackageManager packageManager = context.getPackageManager();
                    SilentInstallObserver silentInstallObserver = new SilentInstallObserver(null);
                    File file2 = new File(apkPath2);
                    if (file2.exists()) {
                        // hidden PackageManager.installPackage, flag 2 replaces an existing install
                        Method method = packageManager.getClass().getMethod("installPackage", Uri.class, IPackageInstallObserver2.class, Integer.TYPE, String.class);
                        int installFlags = 2;
                        try {
                            // "Settings" is passed as the installer package name. A successful
                            // invoke returns at once, so the installer screen is not opened as
                            // well.
                            method.invoke(packageManager, Uri.fromFile(file2), silentInstallObserver, Integer.valueOf(installFlags), "Settings");
                            // Tells local receivers that an install has started. Its outcome
                            // reaches only SilentInstallObserver, which just logs it.
                            LocalBroadcastUtils.sendActionWithExtra("market.intent.action.PACKAGE_INSTALLING", "package", appInfo.getPackageName());
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The silent install could not be started: the package installer below takes over.
            }
        }
        // Reached by a process that is not the system uid, by this app's own package, when the
        // file is missing, or when the reflective lookup or invoke threw.
        try {
            installApkFile(context, new File(apkPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * com.autonavi.amapauto is started directly at a named activity. For any other package, the
     * launch intent is rebuilt with MAIN/LAUNCHER and RESET_TASK_IF_NEEDED, so an existing task is
     * brought forward. When the package has no launch intent, getComponent throws, and the catch
     * shows the open_app_fail toast.
     */
    public static void launchApp(Context context, String str) {
        try {
            Intent launchIntentForPackage;
            if ("com.autonavi.amapauto".equals(str)) {
                Intent intent = new Intent();
                intent.setClassName(str, "com.autonavi.auto.MainMapActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntentForPackage = intent;
            } else {
                Intent launchIntentForPackage2 = context.getPackageManager().getLaunchIntentForPackage(str);
                Intent intent2 = new Intent(Intent.ACTION_MAIN);
                intent2.setComponent(launchIntentForPackage2.getComponent());
                intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                launchIntentForPackage = intent2;
            }
            context.startActivity(launchIntentForPackage);
        } catch (Exception e) {
            ToastHelper.showToastById(R.string.open_app_fail);
            e.printStackTrace();
        }
    }

    /**
     * The constructor ignores its argument. onUserActionRequired does nothing, so an install that
     * asks for confirmation gets no follow-up from here.
     */
    public static class SilentInstallObserver extends IPackageInstallObserver2.Stub {
        public SilentInstallObserver(Object installToken) {
        }

        @Override
        public void onUserActionRequired(Intent intent) {
        }

        @Override
        public void onPackageInstalled(String str, int returnCode, String msg, Bundle extras) {
            // A returnCode of 1 is logged as success and any other code as failure.
            DFLog.d("PackageInstallObserver", TextBuilder.begin("静默安装").append(returnCode == 1 ? "成功" : "失败").append(" pkgName : ").append(str).toString());
        }
    }
}

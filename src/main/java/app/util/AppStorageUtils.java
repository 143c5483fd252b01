/*
 * Lists the device's launchable apps, leaving out those named in a shield list, and provides
 * helpers that read and write text and Java-serialized objects in one app storage directory, plus
 * a helper that asks the system to uninstall a package. getInstalledApps loads the shield list
 * through readShieldList, which resolves its file the same way as every other file helper, through
 * getStorageFile and getStorageDir. The storage directory is chosen again on each call: the
 * external "data" files directory when media is mounted and the SDK is below 34, otherwise the
 * internal files directory. A reader can therefore miss a file written earlier if the media state
 * changed between the two calls.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.auto.market.QuameDexPlayApplication;
import com.auto.market.bean.AppInfo;
import com.tencent.mars.xlog.DFLog;
import text.TextBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppStorageUtils {
    /**
     * Adds an AppInfo for each installed package that is not shielded, is not this app and has a
     * launcher activity. When includeSystemApps is false, packages carrying the system flag are
     * dropped. An exception outside the per-package lookup ends the loop early, and the apps
     * collected so far are returned. The result is never null.
     */
    public static List<AppInfo> getInstalledApps(boolean includeSystemApps) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        try {
            PackageManager packageManager = QuameDexPlayApplication.Companion.getInstance().getPackageManager();
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            // Read once before the loop. A null result (missing file, empty file or invalid JSON)
            // means no package is shielded.
            ArrayList<String> shieldList = readShieldList();
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo installedPackage = installedPackages.get(i);
                String packageName = installedPackage.packageName;
                if (shieldList != null && shieldList.contains(packageName)) {
                    DFLog.d("CommonUtils", "已经屏蔽 %s", packageName);
                } else if (!TextUtils.equals(packageName, QuameDexPlayApplication.Companion.getInstance().getPackageName())) {
                    // An empty string means the package has no MAIN/LAUNCHER activity, as with
                    // service-only packages, so it is skipped.
                    if (getLauncherActivity(packageName).isEmpty()) {
                        DFLog.d("CommonUtils", "activityInfos为空 需要屏蔽 %s", packageName);
                    } else {
                        PackageInfo packageInfo;
                        try {
                            // If the package disappears between the listing and this lookup,
                            // NameNotFoundException skips only this package.
                            packageInfo = QuameDexPlayApplication.Companion.getInstance().getPackageManager().getPackageInfo(packageName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            continue;
                        }
                        String label = installedPackage.applicationInfo.loadLabel(packageManager).toString();
                        Drawable applicationIcon = installedPackage.applicationInfo.loadIcon(packageManager);
                        String versionName = packageInfo.versionName;
                        if (includeSystemApps) {
                            apps.add(new AppInfo(label, packageName, applicationIcon, versionName, packageInfo.versionCode));
                        } else if ((packageInfo.applicationInfo.flags & 1) <= 0) {
                            apps.add(new AppInfo(label, packageName, applicationIcon, versionName, packageInfo.versionCode));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apps;
    }

    /**
     * Returns the class name of the first activity that answers MAIN/LAUNCHER inside the package,
     * or "" when there is none; callers test isEmpty, never null.
     */
    public static String getLauncherActivity(String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        // MATCH_ALL asks the package manager not to filter the matching activities.
        List<ResolveInfo> mainActivities = QuameDexPlayApplication.Companion.getInstance().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        if (mainActivities == null || mainActivities.size() == 0) {
            return "";
        }
        return mainActivities.get(0).activityInfo.name;
    }

    /**
     * Reads shield_uninstall_app.df line by line, joins the lines again with "\n" and parses the
     * whole text as a JSON array of package names. Returns null when the file is absent or not a
     * regular file, cannot be read, is empty or is not a JSON array. Non-string elements are added
     * in their string form.
     */
    public static ArrayList<String> readShieldList() {
        File storageFile = getStorageFile("shield_uninstall_app.df");
        StringBuffer stringBuffer = null;
        if (storageFile.exists() && storageFile.isFile()) {
            try (FileInputStream fileInputStream = new FileInputStream(storageFile);
                 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream))) {
                stringBuffer = new StringBuffer();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuffer.append(readLine + "\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String content;
        // stringBuffer stays null when the file is missing or opening it failed; TextUtils.isEmpty
        // accepts null, so that case and an empty file both end in a null return.
        if (TextUtils.isEmpty(stringBuffer)) {
            content = "";
        } else {
            content = stringBuffer.toString();
        }
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(content);
            ArrayList<String> shieldList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String optString = jsonArray.optString(i);
                DFLog.d("CommonUtils", "需要屏蔽的应用 %s", optString);
                shieldList.add(optString);
            }
            return shieldList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The name is relative to getStorageDir; for example "shield_uninstall_app.df" resolves to
     * <storage dir>/shield_uninstall_app.df.
     */
    public static File getStorageFile(String str) {
        return new File(getStorageDir(), str);
    }

    public static String getStorageDir() {
        // getExternalFilesDir can itself return null, and in that case the internal files
        // directory is used as well.
        File externalFilesDir = Objects.equals(Environment.getExternalStorageState(), "mounted") && Build.VERSION.SDK_INT < 34
                ? QuameDexPlayApplication.Companion.getInstance().getExternalFilesDir("data") : null;
        if (externalFilesDir != null) {
            return externalFilesDir.getPath();
        }
        return QuameDexPlayApplication.Companion.getInstance().getFilesDir().getPath();
    }

    /**
     * Returns null for a key that is missing or holds JSON null, where optString alone would
     * return a string. Any other value is returned as a string.
     */
    public static String optStringOrNull(JSONObject jsonObject, String str) {
        if (jsonObject.isNull(str)) {
            return null;
        }
        return jsonObject.optString(str);
    }

    /**
     * Deserializes one object from the named storage file. It returns null on any failure, such as
     * a missing file, a corrupt stream or an unknown class. The cast to T is unchecked, so a wrong
     * type only fails with ClassCastException where the caller assigns the result. The elapsed
     * milliseconds are logged at error level whatever the outcome.
     */
    public static <T> T readObjectFromFile(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Object result = null;
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(new FileInputStream(getStorageFile(str)));
            result = objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (objectInputStream != null) {
                try {
                    // Closing the object stream also closes the file stream beneath it.
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        DFLog.e("CommonUtils", TextBuilder.begin("耗时 ： ").append(System.currentTimeMillis() - currentTimeMillis).toString());
        return (T) result;
    }

    /**
     * Opens the system uninstall screen for package str through an ACTION_DELETE intent with a
     * package: URI. NEW_TASK is needed because context need not be an Activity. A failure, such as
     * no activity to handle the intent, is printed and ignored.
     */
    public static void uninstallApp(Context context, String str) {
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE,
                    Uri.fromParts("package", str, null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes content in the platform default charset, appending to the file or truncating it
     * first. Unlike writeObjectToFile, this method does not create the storage directory; if the
     * directory is absent, the open throws an IOException that is printed and ignored.
     */
    public static void writeStringToFile(String str, String content, boolean append) {
        try {
            File storageFile = getStorageFile(str);
            try (FileOutputStream fileOutputStream = new FileOutputStream(storageFile, append);
                 OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream)) {
                outputStreamWriter.write(content);
                outputStreamWriter.flush();
                // flush hands the buffered text to the stream, and sync then asks the OS to commit
                // it to the device before the method returns.
                fileOutputStream.getFD().sync();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the storage directory if it is absent (one level, mkdir), then serializes obj over
     * the named file and replaces its contents. If obj is not Serializable, the
     * NotSerializableException is printed and the file may be left truncated.
     */
    public static void writeObjectToFile(Object obj, String fileName) {
        ObjectOutputStream oos = null;
        try {
            File file = new File(getStorageDir());
            if (!file.exists()) {
                file.mkdir();
            }
            oos = new ObjectOutputStream(new FileOutputStream(getStorageFile(fileName), false));
            oos.writeObject(obj);
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}

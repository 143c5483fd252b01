package util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Locale;

/**
 * The ad client's view of the application: its context (set by ads.AdManager.init), the device
 * language and the app's version code.
 */
public class AppInfo2 {

    public static Application application;

    public static Context getContext() {
        return application;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The installed versionCode of this app, or "" when the package cannot be read. */
    public static String getAppCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            return "";
        }
    }
}

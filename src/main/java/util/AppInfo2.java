package util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * The host app's own facts that the ad and upgrade code send: its context (set when the ad client
 * starts), package name, version code and language.
 */
public class AppInfo2 {

    public static Application application;

    public static Context getContext() {
        return application;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The installed versionCode of the host app, or 0 when the package manager does not know it. */
    public static int getAppCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The default locale's language, for example "en" or "zh". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}

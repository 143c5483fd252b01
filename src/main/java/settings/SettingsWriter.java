package settings;

import android.content.Context;

/**
 * Writes the app's settings into its shared preferences file "base_sp", where the other screens
 * read them (the quit recommendations under quit_app_data_key, the upgrade flag haveUpgrade).
 */
public class SettingsWriter {

    public static final String PREFERENCES = "base_sp";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void write(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}

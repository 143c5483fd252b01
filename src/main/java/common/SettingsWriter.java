package common;

import android.content.Context;

/**
 * Writes the app's flags to the SharedPreferences "base_sp", where ReceiverAttachListener reads
 * hide_company back.
 */
public final class SettingsWriter {

    private SettingsWriter() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("base_sp", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}

package preference

import android.content.Context
import settings.SettingsWriter

/**
 * Reads a string the app saved with SettingsWriter.putString (shared preferences "base_sp"),
 * or defaultValue when none is saved.
 */
fun getSharedPreferenceValue(context: Context, key: String, defaultValue: String?): String? =
    context.getSharedPreferences(SettingsWriter.PREFERENCES, Context.MODE_PRIVATE).getString(key, defaultValue)

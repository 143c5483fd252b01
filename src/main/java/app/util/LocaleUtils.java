/*
 * Reports whether the default language is Arabic. Loading the class also runs a reflective field
 * lookup on SpannableString's superclass.
 */
package app.util;

import android.text.SpannableString;

import java.util.Locale;

public class LocaleUtils {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        try {
            // make the superclass's mText field reflectively accessible
            SpannableString.class.getSuperclass().getDeclaredField("mText").setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public static boolean isRtlLocale() {
        // Only the language code "ar" counts; other right-to-left languages such as Hebrew or
        // Persian return false.
        return Locale.getDefault().getLanguage().equals("ar");
    }
}

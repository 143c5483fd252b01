package locale

import java.util.Locale

/**
 * The device's current language as Locale's string form, such as "zh_CN".
 */
object LocaleInfo {

    @JvmStatic
    fun language(): String = Locale.getDefault().toString()
}

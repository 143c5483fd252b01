package locale

import java.util.Locale

/** The default locale as "language_COUNTRY", e.g. "zh_CN". */
object LocaleInfo {
    @JvmStatic
    fun language(): String = Locale.getDefault().let { "${it.language}_${it.country}" }
}

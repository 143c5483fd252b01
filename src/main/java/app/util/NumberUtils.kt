package app.util

/**
 * Digits for right-to-left (Arabic) screens.
 */
object NumberUtils {
    /**
     * Turns each ASCII digit into its Arabic-Indic form, e.g. "4.5" into "٤.٥"; other characters
     * stay.
     */
    @JvmStatic
    fun localizeDigits(text: String): String =
        text.map { if (it in '0'..'9') '\u0660' + (it - '0') else it }.joinToString("")
}

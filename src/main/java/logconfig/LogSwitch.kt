package logconfig

/**
 * Turns the xlog file logging (and its uploader) on at start-up; off unless set before the
 * Application's onCreate.
 */
object LogSwitch {
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}

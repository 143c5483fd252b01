package logconfig

/**
 * Turns the xlog file logging (and its uploader) on at start-up; on unless cleared before the
 * Application's onCreate.
 */
object LogSwitch {
    @JvmStatic
    var enabled: Boolean = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}

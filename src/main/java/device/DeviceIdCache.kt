package device

/** The device id once computed, kept for later log uploads. */
object DeviceIdCache {

    @JvmStatic
    var deviceId: String? = null
}

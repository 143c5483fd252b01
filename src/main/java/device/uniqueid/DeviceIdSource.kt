/*
 * Contract for a device id source: the id itself and a check on candidate ids.
 */
package device.uniqueid

interface DeviceIdSource {
    val id:String
    fun isValidId(id:String):Boolean
}

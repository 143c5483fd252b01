/*
 * Stores the DeviceIdProvider id under unique-id; constructing one first resolves a UuidIdStore id
 * when its file is missing.
 */
package device.uniqueid

import androidx.appcompat.widget.j_2
import utils.AppContextHolder

class UniqueIdStore : PersistentIdStore("unique-id", 0)
{
    val idProvider = DeviceIdProvider()

    init
    {
        UuidIdStore().apply { storageFile?.takeIf { !it.exists() }?.let { resolveId } }
    }

    override fun generate(): String = idProvider.id

    override fun isValid(id:String): Boolean = j_2.t(AppContextHolder.getContext()) && idProvider.isValidId(id)
}

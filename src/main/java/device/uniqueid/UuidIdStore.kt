/*
 * A persistent id store under unique-uuid that generates a random UUID and accepts any value.
 */
package device.uniqueid

import java.util.UUID

class UuidIdStore : PersistentIdStore("unique-uuid", 0)
{
    override fun generate():String
    {
        return UUID.randomUUID().toString()
    }

    override fun isValid(id: String): Boolean
    {
        return true
    }
}

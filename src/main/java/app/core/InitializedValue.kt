/*
 * A Lazy that already holds its value, so isInitialized is always true.
 */
package app.core

import java.io.Serializable

class InitializedValue<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}

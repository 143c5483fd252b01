/*
 * An immutable two-value pair with structural equality: equals and hashCode both compare or
 * combine first and second.
 */
package app.core

import java.io.Serializable

class PairValue<out A, out B>(val first: A, val second: B) : Serializable {
    override fun toString(): String = "($first, $second)"

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is PairValue<*, *> -> false
            else -> first == other.first && second == other.second
        }
    }

    /**
     * Nullable members hash as 0 through Kotlin's nullable hashCode extension; e.g. (null, 5)
     * gives 0*31+5 = 5.
     */
    override fun hashCode(): Int = first.hashCode() * 31 + second.hashCode()

}

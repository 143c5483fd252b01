/*
 * A Serializable holder whose companion pulls the exception out of a Failure, returning null for
 * any other object, null included.
 */
package app.core

import java.io.Serializable

class Outcome<out T> : Serializable { companion object {
    fun exceptionOrNull(o: Any?): Throwable? = (o as? Failure)?.exception
}

    class Failure(val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}

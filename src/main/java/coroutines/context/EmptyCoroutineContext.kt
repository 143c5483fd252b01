/*
 * Context with no elements: fold returns the initial value, get finds nothing, plus returns the
 * other context, and minusKey returns itself. readResolve makes deserialisation yield this same
 * object, so identity checks such as those in CoroutineContext.plus still match.
 */
package coroutines.context

import java.io.Serializable

object EmptyCoroutineContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0

    private fun readResolve(): Any = EmptyCoroutineContext

    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"

}

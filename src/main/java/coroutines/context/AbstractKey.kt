/*
 * Generic context key tying an element subtype E to base type B.
 */
package coroutines.context

public abstract class AbstractKey<B : CoroutineContext.Element, E : B> : CoroutineContext.Key<E> {

    fun tryCast(element: CoroutineContext.Element): E = throw NullPointerException()
}

/*
 * Models a context as a keyed set of elements: each Element is a context holding only itself, and
 * EmptyCoroutineContext holds none. plus folds the right-hand context into the left one element at
 * a time. Any entry with the same key is dropped first, so the right-hand element wins, and the
 * interceptor is moved to the end.
 */
package coroutines.context

public interface CoroutineContext {
    public operator fun <E : Element> get(key: Key<E>): E?
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R
    public operator fun plus(context: CoroutineContext): CoroutineContext {
        if (context == EmptyCoroutineContext)
            return this
        return context.fold(
            this
        ) { acc, element ->
            val removed = acc.minusKey(element.key)
            // The new element replaced the only entry, so it stands alone with no wrapper.
            if (removed == EmptyCoroutineContext)
                element
            else {
                // keep the interceptor last in the combined context
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(removed, element)
                else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left == EmptyCoroutineContext) CombinedContext(
                        element,
                        interceptor
                    ) else CombinedContext(
                        CombinedContext(
                            left,
                            element
                        ), interceptor
                    )
                }
            }
        }
    }

    public fun minusKey(key: Key<*>): CoroutineContext
    public interface Key<E : Element>
    public interface Element : CoroutineContext {
        public val key: Key<*>
        /**
         * The unchecked cast relies on a Key<E> only ever being the key of an E.
         */
        override operator fun <E : Element> get(key: Key<E>): E? = @Suppress("UNCHECKED_CAST")
        if (this.key == key) this as E else null

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation.invoke(initial, this)

        override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this

    }
}

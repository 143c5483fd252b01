/*
 * Context element that wraps continuations and later releases the wrapper. CoroutineContext.plus
 * finds it through its companion Key and keeps it last.
 */
package coroutines.context

public interface ContinuationInterceptor : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    public fun <T> interceptContinuation(continuation: SuspendContinuation<in T>): SuspendContinuation<T>

    public fun releaseInterceptedContinuation(continuation: SuspendContinuation<*>)
}

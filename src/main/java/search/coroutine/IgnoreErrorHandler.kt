/*
 * An error handler that discards every throwable it is given.
 */
package search.coroutine

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}

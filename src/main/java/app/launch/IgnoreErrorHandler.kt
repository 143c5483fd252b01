/*
 * A throwable handler that swallows every error it is given.
 */
package app.launch

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        //ignore
    }
}

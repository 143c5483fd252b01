/*
 * Stateless error callback that accepts any throwable and returns without acting.
 */
package app.viewmodel.fetch

internal object DismissErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}

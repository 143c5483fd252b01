/*
 * Singleton error callback whose invoke takes a throwable and does nothing.
 */
package app.viewmodel.fetch

internal object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}

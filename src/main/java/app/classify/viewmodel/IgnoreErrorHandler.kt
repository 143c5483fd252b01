/*
 * Error handler that discards any throwable and leaves all view model state untouched.
 */
package app.classify.viewmodel

/**
 * 无视异常
 */
object IgnoreErrorHandler:Function1<Throwable,Unit>{
    override fun invoke(e: Throwable) {
    }
}

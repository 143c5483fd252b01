/*
 * A shared error callback that ignores every Throwable it gets.
 */
package welralin

object IgnoreErrorLambda : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // do nothing.
    }
}

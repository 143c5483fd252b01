/*
 * An open RuntimeException with a message-and-cause constructor and a no-argument one.
 */
package app.core

public open class LazyException : RuntimeException {
    constructor(message: String, cause: Throwable?) : super(message, cause)

    constructor()
}

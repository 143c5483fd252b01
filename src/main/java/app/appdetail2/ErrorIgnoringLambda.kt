/*
 * Error handler that accepts any Throwable and does nothing with it.
 */
package app.appdetail2

internal val ErrorIgnoringLambda = { _: Throwable -> }

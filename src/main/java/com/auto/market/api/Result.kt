/*
 * Success may carry null data, and Failure extends Result<Nothing>, so it fits any Result type.
 */
package com.auto.market.api

sealed class Result<out R : Any?> {
    data class Success<out T : Any?>(val data: T) : Result<T>()
    data class Failure(
        val code: Int? = null,
        val message: String? = null,
        val throwable:Throwable? = null
    ) : Result<Nothing>()
}

/*
 * A Throwable subclass that carries only a nullable message and no cause.
 */
package com.auto.market.api

class ApiException(message: String?) : Throwable(message)

/*
 * Maps a throwable to a user-facing Chinese message. SocketTimeoutException is a subclass of
 * InterruptedIOException, so it has to be checked first.
 */
@file:JvmName("ResultKt")

package com.auto.market.api

import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Throwable.translate() = when(this){
    is SocketTimeoutException -> "服务超时，请检查网络或者联系我们"
    is InterruptedIOException -> "服务中断，请检查网络或者联系我们"
    is UnknownHostException, is ConnectException -> "网络不可用"
    is HttpException -> "服务异常，请稍后再试或者联系我们"
    else -> "服务异常未定义，请稍后再试或者联系我们"
}

/*
 * Adds default headers to each outgoing request before passing it on: Origin-Flag, Content-Type,
 * Connection and D-L-F, with D-L-F taken from AppInfo.getDownloadFrom(). Each header is added only
 * when the request has no non-empty value for it, so a value a caller has set is kept.
 */
package com.auto.market.api.interceptor

import android.text.TextUtils

import appinfo.AppInfo

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class QuamedexPlayRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder: Request.Builder = request.newBuilder()

        if (!isContainHeader(request, "Origin-Flag")) {
            builder.addHeader("Origin-Flag", "car")
        }
        if (!isContainHeader(request, "Content-Type")) {
            builder.addHeader("Content-Type", "application/json")
        }
        if (!isContainHeader(request, "Connection")) {
            builder.addHeader("Connection", "keep-alive")
        }

        if (!isContainHeader(request, "D-L-F")) {
            val downloadFrom = AppInfo.getDownloadFrom()
            builder.addHeader("D-L-F", downloadFrom)
        }

        return chain.proceed(builder.build())
    }

    private fun isContainHeader(request: Request, name: String): Boolean {
        // A header that is present but empty counts as missing. addHeader then appends a second
        // value next to the empty one.
        return !TextUtils.isEmpty(request.headers().get(name))
    }
}

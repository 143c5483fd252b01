/*
 * Makes callers of the OkHttp chain see HTTP 200 in place of non-200 codes or thrown Exceptions. A
 * non-200 response is rebuilt with code 200 and keeps its request, protocol, message, headers,
 * body and linked responses. An Exception thrown while proceeding becomes a new 200 response. Its
 * message is a serialized Result.Failure and its body is a JSON QuamedexPlayResult failure that
 * carries the exception text.
 */
package com.auto.market.api.interceptor

import android.util.Log

import com.auto.market.api.QuamedexPlayResult
import com.auto.market.api.Result
import com.auto.market.api.TagLazy
import com.google.gson.Gson

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.Util
import okio.Buffer

/** 处理请求失败的拦截器 */
class ErrorHandlerResponseInterceptor : Interceptor {
    private val tag: String by TagLazy(ErrorHandlerResponseInterceptor::class)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        try {
            val newRequest = builder.build()
            val response: Response = chain.proceed(newRequest)

            return handleResponse(response)
        } catch (e: Exception) {
            Log.d(tag, "request error", e)
            // This response has no network origin. Status 200 lets downstream parsing run as
            // usual, and the failure details live in the message and the body.
            val response = Response.Builder()

            response.request(request)
            response.protocol(Protocol.HTTP_1_1)
            response.code(200)
            response.message(Gson().toJson(Result.Failure()))
            response.body(createResponseBody(request.body(), "msg=$e"))

            return response.build()
        }
    }

    private fun handleResponse(response: Response): Response {
        // Only the status code changes. For example, a 404 keeps its original body, headers and
        // message but reports 200.
        return if (response.code() != 200) {
            Log.w(tag, "original response=$response")
            val builder = Response.Builder()
                .request(response.request())
                .code(200)
                .protocol(response.protocol())
                .message(response.message())
                .cacheResponse(response.cacheResponse())
                .networkResponse(response.networkResponse())
                .priorResponse(response.priorResponse())
                .headers(response.headers())
                .body(response.body())
            builder.build()
        } else {
            response
        }
    }

    /** 创建一个描述错误信息的body */
    private fun createResponseBody(requestBody: RequestBody?, message: String): ResponseBody {
        // Written in the result type the callers read: not successful, code -1 for no HTTP code.
        val failure = QuamedexPlayResult<Any>(code = "-1", success = false, msg = message)
        // The error body takes the request body's content type. With no request body it stays
        // null.
        var contentType = requestBody?.contentType()
        val json = Gson().toJson(failure)

        var charset: Charset = Util.UTF_8
        // A charset the request declares is reused for encoding. Otherwise UTF-8 is used, and
        // "charset=utf-8" is added to the content type.
        if (contentType != null) {
            val contentCharset = contentType.charset()
            if (contentCharset == null) {
                contentType = MediaType.parse("$contentType; charset=utf-8")
            } else {
                charset = contentCharset
            }
        }
        val buffer: Buffer = Buffer().writeString(json, 0, json.length, charset)
        // The length comes from the encoded buffer, not the string, because multi-byte characters
        // make the two differ.
        return ResponseBody.create(contentType, buffer.size(), buffer)
    }
}

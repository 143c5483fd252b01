/*
 * Generic response envelope holding a status code, a success flag, an optional message and an
 * optional payload.
 */
package com.auto.market.api

/**
 * Dofunplay接口基本返回类型
 */
data class QuamedexPlayResult<T>(
    val code: String,
    val success: Boolean,
    val msg: String? = null,
    val data: T? = null
) {
    /**
     * Mirrors success.
     */
    val isSuccess: Boolean get() = success
}

/*
 * Pairs a page's contents with whether more pages follow.
 */
package com.auto.market.api

open class PageWrapper<T>(
    val wrapperData: T,
    val hasNext: Boolean,
    val pageSize: Int? = null
)

/*
 * Holds one page of results, with current counted from 1. For example, current 2 with size 20 and
 * total 45 gives 40 < 45, so there is a next page.
 */
package com.auto.market.api

data class PageData<T>(
    var current: Int = 0,
    var size: Int = 20,
    var total: Int = 1,
    var records: MutableList<T> = mutableListOf(),
) {
    fun hasNext(): Boolean = current * size < total

    fun hasPrevious(): Boolean = current > 1 && total > 0

    fun next(): Int = current + 1

    fun previous(): Int = current - 1
}

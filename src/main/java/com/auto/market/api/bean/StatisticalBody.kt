/*
 * Holds three string fields, cid, schemeId and compressItemList, as one immutable value.
 */
package com.auto.market.api.bean

data class StatisticalBody(
    val cid: String,
    val schemeId: String,
    val compressItemList: String,
)

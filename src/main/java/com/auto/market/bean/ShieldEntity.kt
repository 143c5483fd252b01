/*
 * Holds two mutable string lists, config and limitList; both must be supplied.
 */
package com.auto.market.bean

data class ShieldEntity(
    val config: MutableList<String>,
    val limitList: MutableList<String>,
)

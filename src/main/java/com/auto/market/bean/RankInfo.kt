/*
 * Carries a ranking list's codes, names, icon, colours and ranked apps.
 */
package com.auto.market.bean

/**
 * appList defaults to a fresh empty list for each instance.
 */
data class RankInfo(
    val appList: MutableList<AppInfo> = mutableListOf(),
    val bgColor: String,
    val colorEnd: String,
    val colorStart: String,
    val listIcon: String,
    val rankingCode: String,
    val rankingName: String,
    val listName: String,//榜单名称
    val sortCode: String,
    val typeCode: String,
)

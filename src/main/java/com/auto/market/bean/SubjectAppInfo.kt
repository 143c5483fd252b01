/*
 * Carries a topic's names, codes, images, count and app list.
 */
package com.auto.market.bean

/**
 * Only appList has a default, a fresh empty list.
 */
data class SubjectAppInfo(
    val appList: MutableList<AppInfo> = mutableListOf(),
    val bgImg: String,
    val count: Int,
    val pageImg: String,
    val sortCode: Int,
    val specialTopicCode: String,
    val specialTopicName: String,//主题名称
    val id: String,
    val themeName:String,//局部名称
)

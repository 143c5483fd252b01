/*
 * Holds one app operation record: app, version and package identifiers, operation type, remark,
 * time, new-user flag and coordinates.
 */
package com.auto.market.api.bean

data class ReportAppEntity(
    val appId: String,
    val versionName: String,
    val versionCode: String,
    val packageName: String,
    val operateType: String,
    val remark: String,
    val operateTime: String,
    val isNewUser: String,
    val lng: Double,
    val lat: Double
)

/*
 * Light app entry; its generated equality compares only appUrl, not packageName.
 */
package com.auto.market.bean

data class LightAppInfo(val appUrl: String):AppInfo()

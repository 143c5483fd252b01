package com.auto.market.bean

/**
 * Equality compares all three fields, including navigationName and sortCode.
 */
data class MainNavigation(
        val navigationCode:String,
        val navigationName:String,
        val sortCode:Int
)

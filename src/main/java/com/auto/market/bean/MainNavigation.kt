package com.auto.market.bean

import com.quamedex.market.R

/**
 * Equality compares all three fields, including navigationName and sortCode.
 */
data class MainNavigation(
        val navigationCode:String,
        val navigationName:String,
        val sortCode:Int
) {
    /**
     * The tab's icon, by navigation code; an unknown code gets the Hot tab's icon.
     */
    val iconId: Int
        get() = when (navigationCode) {
            "100001" -> R.drawable.tab_rank
            "100002" -> R.drawable.tab_classify
            "100003" -> R.drawable.tab_subject
            "100004" -> R.drawable.tab_manage
            else -> R.drawable.tab_hot
        }

    /**
     * The tab's label: the name the navigation entry carries.
     */
    val title: String
        get() = navigationName
}

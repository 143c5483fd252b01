/*
 * Holds one named group of cleanable entries. Each child has display text, an optional icon, path
 * or package, and a mutable last-time string.
 */
package com.auto.market.bean

import android.graphics.drawable.Drawable

data class ApkCleanBean(
    val groupName: String,
    val childData: MutableList<ChildDataBean>,
) {
    data class ChildDataBean(
        val childName: String,
        val childIcon: Drawable? = null,
        val childSize: String,
        var childLastTime: String,
        val path: String? = null,
        val pkgName: String? = null,
    )
}

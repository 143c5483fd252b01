/*
 * Java sees these top-level helpers as LayoutUtils. RTL is reported only when the app declares RTL
 * support and the default locale is right-to-left.
 */
@file:JvmName("LayoutUtils")

package app.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.view.View
import java.util.Locale

fun isRtlLayout(context: Context): Boolean {
    return ((context.applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL) ==
            ApplicationInfo.FLAG_SUPPORTS_RTL) &&
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}

fun makeVisible(view: View?) {
    // Null views are ignored, and visibility is written only when it differs.
    if (view == null) return
    if (view.visibility != View.VISIBLE) {
        view.visibility = View.VISIBLE
    }
}

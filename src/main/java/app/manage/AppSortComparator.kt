/*
 * Sorts AppInfo items by getAppSortTag, descending; a non-AppInfo element throws
 * ClassCastException.
 */
package app.manage

import com.auto.market.bean.AppInfo

/**
 * 应用排序
 */
class AppSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o2 as AppInfo).getAppSortTag(), (o1 as AppInfo).getAppSortTag()
        )
    }

}

package app.rank

import com.auto.market.bean.AppInfo

/**
 * Orders apps by sortCode descending, so higher codes come first.
 */
class AppSortComparator : Comparator<AppInfo> {

    override fun compare(o1: AppInfo, o2: AppInfo): Int {
        return compareValues(o2.sortCode, o1.sortCode)
    }
}

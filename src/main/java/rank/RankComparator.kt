package rank

import com.auto.market.bean.RankInfo

/**
 * Orders the rank cards like the other lists of the market: descending by sortCode, so the list
 * with the higher sortCode comes first.
 */
class RankComparator : Comparator<RankInfo> {
    override fun compare(o1: RankInfo, o2: RankInfo): Int {
        return compareValues(o2.sortCode, o1.sortCode)
    }
}

/*
 * Sorts marketing hot apps by integer weight, descending; weights 2, 9 become 9, 2.
 */
package market.hotad

import com.auto.market.bean.HotAppInfo

class MarketingAdWeightComparator : Comparator<HotAppInfo.HotApp> {
    override fun compare(o1: HotAppInfo.HotApp, o2: HotAppInfo.HotApp): Int =
        compareValues(
            o2.weight.toInt(),o1.weight.toInt()
        )
}

/*
 * Sorts MainNavigation items by sortCode in descending order, because compareValues gets its
 * arguments swapped.
 */
package sort

import com.auto.market.bean.MainNavigation
import java.util.Comparator

class NavigationComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return compareValues((o2 as MainNavigation).sortCode, (o1 as MainNavigation).sortCode)
    }
}

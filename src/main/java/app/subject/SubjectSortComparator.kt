/*
 * Orders subjects by sortCode descending, so sortCode 5 comes before 2.
 */
package app.subject

import com.auto.market.bean.SubjectAppInfo
import java.util.Comparator

class SubjectSortComparator : Comparator<SubjectAppInfo> {
    override fun compare(o1: SubjectAppInfo, o2: SubjectAppInfo): Int {
        return compareValues(o2.sortCode, o1.sortCode)
    }
}

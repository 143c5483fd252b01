/*
 * Companion helpers that mirror standard array extensions, each working only on the arrays passed
 * in and keeping no state between calls.
 */
package collections

import launch.LaunchUtils
import java.util.NoSuchElementException

class ApkFileUtil : LaunchUtils() {
    companion object {
        fun <T> asList(asListArr: Array<T>): List<T> {
            // A list view backed by the array itself, not a copy
            val asList = asListArr.asList()
            return asList
        }

        fun copyInto(
            source: ByteArray,
            destination: ByteArray,
            destinationOffset: Int = 0,
            startIndex: Int = 0,
            endIndex: Int = source.size
        ): ByteArray {
            // Copies endIndex minus startIndex elements and returns the same destination instance;
            // System.arraycopy throws IndexOutOfBoundsException if either range falls outside its
            // array.
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
            return destination
        }

        fun <T> copyInto(
            source: Array<T>,
            destination: Array<T>,
            destinationOffset: Int = 0,
            startIndex: Int = 0,
            endIndex: Int = source.size
        ): Array<T> {
            // Same copy for object arrays, which raises ArrayStoreException if an element does not
            // fit the destination's runtime type.
            System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
            return destination
        }

        fun joinToString(
            os: Array<out Any?>,
            separator: CharSequence = ", ",
            prefix: CharSequence = "",
            postfix: CharSequence = "",
            limit: Int = -1,
            truncated: CharSequence = "...",
            transform: ((Any?) -> CharSequence)? = null
        ): String {
            val sb = StringBuilder()
            sb.append(prefix)
            // Counts elements seen so far, including the one that exceeds the limit.
            var limit2 = 0
            for (os2 in os) {
                limit2++
                if (limit2 > 1) {
                    sb.append(separator)
                }
                // The separator is added before this check, so limit 2 over a, b, c gives "a, b,
                // ..." because the third element's separator precedes the marker.
                if (limit >= 0 && limit2 > limit) {
                    break
                }
                if (transform != null) {
                    sb.append(transform(os2))
                } else if (os2 == null || os2 is CharSequence) {
                    sb.append(os2 as CharSequence?)
                } else if (os2 is Char) {
                    sb.append(os2)
                } else {
                    sb.append(os2.toString())
                }
            }
            // Only a break leaves the count above the limit, so exactly limit elements get no
            // marker.
            if (limit >= 0 && limit2 > limit) {
                sb.append(truncated)
            }
            sb.append(postfix)
            val sb2 = sb.toString()
            return sb2
        }

        fun single(cs: CharArray): Char {
            when (cs.size) {
                0 -> throw NoSuchElementException("Array is empty.")
                1 -> return cs[0]
                else -> throw IllegalArgumentException("Array has more than one element.")
            }
        }
    }
}

/*
 * Wraps an existing iterator as a Sequence that throws IllegalStateException if iterated a second
 * time.
 */
package util.sequence

import util.base.FunUtils

open class SequenceUtils: FunUtils() {
    companion object {
        /**
         * Wraps [iterator] in a [Sequence].
         */
        @JvmStatic
        fun <T> fromIterator(iterator: Iterator<T>): Sequence<T> = Sequence { iterator }.constrainOnce()
    }
}

/*
 * Adapts a Sequence to Iterable, with each iterator() call delegating to the sequence.
 */
package util.sequence

class SequenceIterable(val sequence: Sequence<Any>) : Iterable<Any> {
    override
    fun iterator(): Iterator<Any> {
        return sequence.iterator()
    }
}

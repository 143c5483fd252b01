/*
 * Read-only iterator that walks an array in order from index 0.
 */
package runtime

internal class ArrayIterator<T>(private val array: Array<T>) : Iterator<T>, MutableIterator<T> {
    private var index = 0

    override fun hasNext() = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment, so a failed next leaves the index at the array size.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun remove() = throw UnsupportedOperationException("Operation is not supported for read-only collection")
}

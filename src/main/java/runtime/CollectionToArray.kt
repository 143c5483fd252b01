package runtime

private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

@PublishedApi
internal fun collectionToArray(collection: Collection<*>): Array<Any?> {
            // Fills from the iterator rather than trusting size, so an iterator may yield fewer or
            // more elements than the collection reported.
            fun Iterator<*>.toArray(initialSize: Int): Array<Any?> {
                // Estimate the expected size of array, the result is exact in most cases
                var arrayResult = arrayOfNulls<Any>(initialSize)
                var index = 0
                while (true) {
                    arrayResult[index++] = next()
                    // There may exist iterators that returns more elements than estimated,
                    // so insert remaining elements until hasNext() returns false
                    if (index < arrayResult.size) {
                        // Can quietly continue
                        if (!hasNext()) {
                            // becomes empty, so just have to cut the array
                            return arrayResult.copyOf(index)
                        }
                    } else {
                        // have to grow the array before continuing
                        if (!hasNext()) {
                            // The array filled exactly, so it is returned without a copy.
                            return arrayResult
                        }
                        // grow by about half, capped at Int.MAX_VALUE - 2
                        var newArraySize = (index * 3 + 1) ushr 1
                        // The result fails to grow only when index * 3 + 1 overflowed, so fall
                        // back to the cap.
                        if (newArraySize <= index) {
                            if (index >= Int.MAX_VALUE - 2) {
                                // At the cap there is no larger size left to grow to.
                                throw OutOfMemoryError()
                            }
                            newArraySize = Int.MAX_VALUE - 2
                        }
                        arrayResult = arrayResult.copyOf(newArraySize)
                    }
                }
            }

            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                // A nonzero size with an empty iterator still yields the shared empty array.
                if (iterator.hasNext()) {
                    return iterator.toArray(size)
                }
            }
            // One shared zero-length array serves every empty result, since nothing can be written
            // into it.
            return EMPTY_ARRAY
        }

@PublishedApi
internal fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            fun Iterator<*>.toArray(size: Int, array: Array<Any?>): Array<Any?> {
                // Use the given array if it is big enough, otherwise a new one of the same component type
                var arrayResult = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                var index = 0
                while (true) {
                    arrayResult[index++] = next()
                    if (index < arrayResult.size) {
                        if (!hasNext()) {
                            // == on arrays compares identity, so this is true only when the
                            // caller's array is being filled in place.
                            return if (arrayResult == array) {
                                // array is filled in, use it as the result and an unused element as terminator
                                array[index] = null
                                array
                            }
                            else {
                                // otherwise - cut it by the index
                                arrayResult.copyOf(index)
                            }
                        }
                    }
                    else {
                        // Too many elements, need more space in array
                        if (!hasNext()) {
                            // An exactly filled caller array is returned as is, with no null
                            // terminator.
                            return arrayResult
                        }
                        // grow by about half, capped at Int.MAX_VALUE - 2
                        var newSize = (index * 3 + 1) ushr 1
                        if (newSize <= index) {
                            if (index >= Int.MAX_VALUE - 2) {
                                throw OutOfMemoryError()
                            }
                            newSize = Int.MAX_VALUE - 2
                        }
                        arrayResult = arrayResult.copyOf(newSize)
                    }
                }
            }

            val size = collection.size
            if (size == 0) {
                // If empty - place null at head
                if (array.size > 0) array[0] = null
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    return iterator.toArray(size, array)
                }
                // The collection reported elements but its iterator gave none, so it is treated as
                // empty.
                if (array.size > 0) array[0] = null
            }
            return array
        }

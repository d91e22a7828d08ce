/*
 * Copies a collection into arrays by iterating it, using its reported size only as the starting
 * capacity: more elements than reported grow the array, fewer trim it, so the result holds exactly
 * what the iterator returned.
 */
package app.common

val EMPTY = emptyArray<Any?>()

fun toObjectArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY
    }

    var it = collection.iterator()
    if (!it.hasNext()) {
        return EMPTY
    }

    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // The collection holds more elements than it reported: grow and keep copying
            result = result.copyOf(newSizeForTheRest(i))
        } else if (!it.hasNext()) {
            // The iterator ended early, so the array is trimmed: a reported size of 5 with 3
            // elements yields a length-3 copy.
            return result.copyOf(i)
        }
    }
}

/**
 * A big enough array is filled in place and, when room is left, gets null after the last element;
 * otherwise a new array of its component type is made by reflection.
 */
fun <T> Collection<T>.toTypedArrayInto(array: Array<out T>): Array<out T?> {
    val size = this.size
    if (size == 0) {
        if (array.size > 0) {
            @Suppress("UNCHECKED_CAST")
            (array as Array<T?>)[0] = null
        }
        return array
    }

    var res: Array<T?> = if (size > array.size) {
        val createdInstance = java.lang.reflect.Array.newInstance(array.javaClass.getComponentType(), size)
        @Suppress("UNCHECKED_CAST")
        createdInstance as Array<T?>
    } else @Suppress("UNCHECKED_CAST")
        array as Array<T?>

    var it = iterator()
    if (!it.hasNext()) {
        if (array.size > 0) {
            @Suppress("UNCHECKED_CAST")
            (array as Array<T?>)[0] = null
        }
        return array
    }

    var i = 0
    while (true) {
        res[i++] = it.next()
        if (i >= res.size) {
            if (!it.hasNext()) {
                return res
            }
            res = res.copyOf(newSizeForTheRest(i))
        } else if (!it.hasNext()) {
            if (res === array) {
                res[i] = null
                return array
            } else {
                return res.copyOf(i)
            }
        }
    }
}

private fun newSizeForTheRest(previous: Int): Int {
    // Grows by half, rounding up: 4 gives 6. When the sum wraps, as 1,500,000,000 gives
    // 102,516,352, the check below falls back to the cap.
    val newSize = (previous * 3 + 1) ushr 1

    return if (newSize <= previous) {
        if (previous >= 2147483645) {
            throw OutOfMemoryError()
        }
        2147483645
    } else {
        newSize
    }
}

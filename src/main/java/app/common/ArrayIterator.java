/*
 * Iterates once over a fixed array, front to back, returning each element and failing with
 * NoSuchElementException past the end. Removal is refused.
 */
package app.common;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T> {

    public ArrayIterator(T[] array) {
        this.array = array;
    }

    public boolean hasNext() {
        return this.index < this.array.length;
    }

    public T next() {
        try {
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException exception) {
            // Undo the increment so the index stays at array.length after a failed call, and
            // further calls keep failing the same way.
            --this.index;
            throw new NoSuchElementException(exception.getMessage());
        }
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final T[] array;

    public int index;
}

/*
 * Static argument checks that throw on bad input and otherwise return the checked value, so a call
 * can wrap an expression inline. Messages are built only on failure.
 */
package app.common;

public final class Preconditions {

    /**
     * Accepts 0 <= index < size. Index 5, size 3, desc "index" gives "index (5) must be less than
     * size (3)". Index -1 reports the negative-index message, whatever the size.
     */
    public static int checkElementIndex(int index, int size, String desc) {
        if (index >= 0 && index < size) {
            return index;
        }

        String message;
        if (index >= 0) {
            // A negative size counts as an argument error only when the index is non-negative.
            if (size < 0) {
                String sizeMessage = "negative size: " + size;
                throw new IllegalArgumentException(sizeMessage);
            }

            message = String.format("%s (%s) must be less than size (%s)", desc, index, size);
        } else {
            message = String.format("%s (%s) must not be negative", desc, index);
        }

        throw new IndexOutOfBoundsException(message);
    }


    public static void checkArgument(boolean expression, Object errorMessage) {
        if (! expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Returns the string when it is neither null nor empty.
     */
    public static String checkNotEmpty(String string, Object errorMessage) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }
}

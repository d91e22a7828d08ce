package androidx.appcompat.widget;

/**
 * Joins a text and a number.
 */
public final class d0_2 {
    public static String a(String text, int value) {
        return text + value;
    }
}

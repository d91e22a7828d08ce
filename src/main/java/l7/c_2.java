package l7;

/**
 * The shared registrar of library versions; {@link #l} holds the one instance.
 */
public final class c_2 {
    public static volatile c_2 l;

    public c_2(int kind) {
    }
}

package f7;

/**
 * Provides an instance of T.
 */
public interface b_2<T> {
    T get();
}

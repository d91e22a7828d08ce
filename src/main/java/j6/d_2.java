package j6;

import java.util.Set;

/**
 * Hands out components by their class: one instance, or all of a kind.
 */
public interface d_2 {
    <T> T a(Class<T> type);

    <T> Set<T> c(Class<T> type);
}

package j6;

/**
 * Builds a component from the container's other components.
 */
public interface g_2 {
    Object a(d_2 container);
}

package l7;

/**
 * A library's version.
 */
public abstract class d_2 {
}

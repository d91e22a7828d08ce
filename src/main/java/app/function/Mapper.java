package app.function;

/**
 * A function of one argument.
 */
public interface Mapper<P, R> {
    R apply(P input);
}

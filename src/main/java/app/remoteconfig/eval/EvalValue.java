package app.remoteconfig.eval;

/** A value of the config evaluation runtime. */
public interface EvalValue {

    /** The undefined value. */
    EvalValue EMPTY = () -> "undefined";

    String stringValue();

}

/*
 * Wraps a fixed string as an EvalValue; stringValue returns it unchanged, null included.
 */
package app.remoteconfig.eval;

/** A string value. */
public final class StringValue implements EvalValue {

    private final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public final String stringValue() {
        return value;
    }

}

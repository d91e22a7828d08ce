/*
 * Mutable serializable boolean box, printed as "true" or "false".
 */
package app.common;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean value;

    public String toString() {
        return String.valueOf(value);
    }
}

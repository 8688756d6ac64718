/*
 * Serializable mutable int holder whose string form is just the value.
 */
package app.crypto.util;

import java.io.Serializable;

public final class IntBox implements Serializable {
    public int value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}

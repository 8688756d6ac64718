/*
 * Serializable base whose toString renders the first interface its runtime class declares, minus
 * the kotlin.jvm.functions. prefix.
 */
package app.crypto.util;

import java.io.Serializable;
import java.util.Objects;

public abstract class LambdaBase<R> implements Serializable {
    public String toString() {
        Objects.requireNonNull(ReflectionHolder.reflectionFactory);
        // A subclass that declares no interface of its own makes this index throw.
        String string = getClass().getGenericInterfaces()[0].toString();
        if (string.startsWith("kotlin.jvm.functions.")) {
            // 21 is the length of "kotlin.jvm.functions.".
            string = string.substring(21);
        }
        CommonUtils.checkNotNullWithMessage(string, "renderLambdaToString(this)");
        return string;
    }

    public LambdaBase(int arity) {
    }
}

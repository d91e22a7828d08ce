/*
 * Serializable base whose toString names the first interface the subclass implements, minus any
 * Kotlin function-interface package.
 */
package app.common;

import java.io.Serializable;

public abstract class RenderableLambda<R> implements Serializable {

    public String toString() {
        String name = this.getClass().getGenericInterfaces()[0].toString();
        // strip the Kotlin function interface package prefix
        if (name.startsWith("kotlin.jvm.functions.")) {
            // The prefix is 21 characters, so "kotlin.jvm.functions.Function1<...>" becomes
            // "Function1<...>".
            name = name.substring(21);
        }

        return name;
    }

    public RenderableLambda(int arity) {
    }
}

/*
 * Builds one ReflectionFactory when the class loads, trying
 * kotlin.reflect.jvm.internal.ReflectionFactoryImpl by name. It falls back to a plain
 * ReflectionFactory when that class is missing, has another type or cannot be instantiated;
 * emptyRefs is a shared zero-length array.
 */
package app.crypto.util;

import reflect.KClassCache;

public class ReflectionHolder {
    public static final ReflectionFactory reflectionFactory;
    public static final KClassCache[] emptyRefs;

    static {
        ReflectionFactory factory = null;
        try {
            factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        reflectionFactory = factory == null ? new ReflectionFactory() : factory;
        emptyRefs = new KClassCache[0];
    }
}

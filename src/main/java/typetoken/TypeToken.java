/*
 * Holds a canonical Type, made with Gson's internal $Gson$Types helpers, with its raw class and a
 * hash computed once. Equality compares the canonical types, so tokens built in different ways for
 * the same type are equal and have the same hash.
 */
package typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Represents a generic type {@code T}. Clients create a subclass of this class,
 * which lets the type information be retrieved at runtime.
 */
public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int cachedHashCode;

    public TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHashCode = this.type.hashCode();
    }

    /**
     * The no-argument form reads the first type argument of the subclass's generic superclass. A
     * subclass written without a type argument has a plain Class there and is rejected.
     */
    public TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // Canonicalizing here, as the Type constructor also does, keeps equals and the cached hash
        // consistent between the two constructors.
        this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.cachedHashCode = type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken<?>
                && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}

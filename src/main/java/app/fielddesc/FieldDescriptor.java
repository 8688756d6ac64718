/*
 * Holds a field name with properties keyed by Class, and compares descriptors by value: equals and
 * hashCode both use the name and the whole map.
 */
package app.fielddesc;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;

    /**
     * Properties for this field.
     */
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Create a field descriptor for a field with the given name.
     */
    public static FieldDescriptor ofName(String name) {
        // Collections.emptyMap() cannot be modified, so a descriptor built here keeps empty
        // properties.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof FieldDescriptor))
            return false;
        FieldDescriptor that = (FieldDescriptor) o;
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override
    public String toString() {
        // Only the map's values are printed, not their Class keys.
        return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + "}";
    }
}

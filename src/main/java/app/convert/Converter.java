package app.convert;

/**
 * Each converter works with a specific type of object.
 */
public interface Converter {
    /**
     * Returns the object type which this converter can support.
     *
     * @return the object type
     */
    Class<?> getSupportedType();

}

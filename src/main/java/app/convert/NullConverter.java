package app.convert;

/**
 * A Converter which handles null objects.
 */
public class NullConverter extends BaseConverter
        implements InstantConverter, PartialCapableConverter {

    /**
     * Singleton instance.
     */
    public static final NullConverter INSTANCE = new NullConverter();

    /**
     * Returning null lets select match a null type exactly.
     */
    @Override
    public Class<?> getSupportedType() {
        return null;
    }
}

/*
 * Treats a Long as the millisecond instant itself. A non-Long object makes the cast throw
 * ClassCastException.
 */
package app.convert;

import androidx.fragment.app.v_2;

public class LongConverter extends BaseConverter
        implements InstantConverter, PartialCapableConverter {

    /**
     * Singleton instance.
     */
    public static final LongConverter INSTANCE = new LongConverter();

    @Override
    public long toMillis(Object object, v_2 chrono) {
        return ((Long) object).longValue();
    }

    @Override
    public Class<?> getSupportedType() {
        return Long.class;
    }
}

/*
 * Reads the millisecond instant directly from a java.util.Date. It inherits chronology lookup and
 * partial-value extraction from BaseConverter.
 */
package app.convert;

import androidx.fragment.app.v_2;

import java.util.Date;

public final class DateConverter extends BaseConverter
        implements InstantConverter, PartialCapableConverter {

    /**
     * Singleton instance.
     */
    public static final DateConverter INSTANCE = new DateConverter();

    @Override
    public long toMillis(Object object, v_2 chrono) {
        return ((Date) object).getTime();
    }

    @Override
    public Class<?> getSupportedType() {
        return Date.class;
    }
}

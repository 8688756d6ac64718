/*
 * Handles ReadableInstant objects. The milliseconds come from getMillis(). When no chronology is
 * given, it is taken from the instant's own chronology through ZoneCache.
 */
package app.convert;

import androidx.fragment.app.v_2;

import time.ReadableInstant;
import time.ZoneCache;

public class ReadablePeriodConverter extends BaseConverter
        implements InstantConverter, PartialCapableConverter {

    /**
     * Singleton instance.
     */
    public static final ReadablePeriodConverter INSTANCE = new ReadablePeriodConverter();

    @Override
    public long toMillis(Object object, v_2 chrono) {
        return ((ReadableInstant) object).getMillis();
    }

    @Override
    public Class<?> getSupportedType() {
        return ReadableInstant.class;
    }

    @Override
    public v_2 getChronology(Object object, v_2 chrono) {
        // A chronology passed by the caller is returned unchanged.
        if (chrono == null) {
            ReadableInstant instant = (ReadableInstant) object;
            chrono = ZoneCache.getChronology(instant.getChronology());
        }
        return chrono;

    }

}

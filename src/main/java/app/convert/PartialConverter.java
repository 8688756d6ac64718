/*
 * Copies field values from one partial into another partial's field layout. When no chronology is
 * passed, getChronology takes it from the source partial through ZoneCache.
 */
package app.convert;

import androidx.fragment.app.v_2;

import time.ReadablePartial;
import time.ZoneCache;

public class PartialConverter extends BaseConverter
        implements PartialCapableConverter {

    /**
     * Singleton instance.
     */
    public static final PartialConverter INSTANCE = new PartialConverter();

    @Override
    public Class<?> getSupportedType() {
        return ReadablePartial.class;
    }

    @Override
    public v_2 getChronology(Object object, v_2 chrono) {
        if (chrono == null) {
            ReadablePartial partial = (ReadablePartial) object;
            chrono = ZoneCache.getChronology(partial.getChronology());
        }
        return chrono;
    }

    @Override
    public int[] computeInstantValues(ReadablePartial partial, Object object, v_2 chrono) {
        ReadablePartial input = (ReadablePartial) object;
        int[] values = new int[partial.size()];

        for (int i = 0; i < values.length; i++) {
            values[i] = input.get(partial.getFieldType(i));
        }

        chrono.c0(partial, values);
        return values;
    }
}

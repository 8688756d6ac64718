/*
 * Supplies default behaviour shared by the converters. getPartialValues ignores the parser and
 * goes through computeInstantValues, which converts the object to milliseconds with toMillis and
 * asks the chronology's t() for the partial's field values. Subclasses override toMillis,
 * getChronology or computeInstantValues to change individual steps.
 */
package app.convert;

import androidx.fragment.app.v_2;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import format.DateTimeFormatter;

import time.ReadablePartial;
import time.ZoneCache;
import time.ZoneInfo;

public abstract class BaseConverter implements Converter {
    public long toMillis(Object object, v_2 chrono) {
        AtomicReference<Map<String, ZoneInfo>> zonesByName = ZoneCache.zonesByName;
        // Returns the current time whatever the object is; converters that read a real instant
        // override this.
        return System.currentTimeMillis();
    }

    public v_2 getChronology(final Object object, final v_2 chrono) {
        return ZoneCache.getChronology(chrono);
    }

    public int[] getPartialValues(final ReadablePartial partial, final Object object  , v_2 chrono,
                                  final DateTimeFormatter parser) {
        return computeInstantValues(partial, object, chrono);
    }

    public int[] computeInstantValues(ReadablePartial partial, Object object, v_2 chrono) {
       return chrono.t(partial, toMillis(object, chrono));
    }

    @Override
    public String toString() {
        // Prints "null" for a converter whose supported type is null.
        return "Converter[" + (getSupportedType() == null ? "null" : getSupportedType().getName()) + ']';
    }

}

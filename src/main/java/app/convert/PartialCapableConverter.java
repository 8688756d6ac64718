package app.convert;

import androidx.fragment.app.v_2;

import format.DateTimeFormatter;

import time.ReadablePartial;

/**
 * Converters that can supply field values for a partial. getChronology has the same signature as
 * in InstantConverter, so one implementation satisfies both interfaces.
 */
public interface PartialCapableConverter extends Converter {

    /**
     * Gets the Chronology using the object specified and integrating the chrono.
     *
     * @param object  the object to extract from
     * @param chrono  the chronology to use, which may be null
     * @return the derived Chronology
     */
    v_2 getChronology(Object object, v_2 chrono);

    /**
     * Gets the values using a partial derived from the specified object.
     *
     * @param partial  the partial to use
     * @param object   the object to convert
     * @param chrono   the chronology to use
     * @param parser   the formatter to parse with
     * @return the derived values
     */
    int[] getPartialValues(ReadablePartial partial, Object object, v_2 chrono, DateTimeFormatter parser);
}

package app.convert;

import androidx.fragment.app.v_2;

/**
 * Turns an object into milliseconds since the epoch plus a chronology. The implementations shown
 * cast the object, so a wrong type throws ClassCastException.
 */
public interface InstantConverter extends Converter {

    /**
     * Extracts the time value from the specified object.
     * <p>
     * The time represents the number of milliseconds since 1970-01-01T00:00:00Z.
     *
     * @param object  the object to convert
     * @param chrono  the chronology to use
     * @return the millisecond instant
     */
    long toMillis(Object object, v_2 chrono);

    /**
     * Gets the Chronology using the object specified and integrating the chrono.
     *
     * @param object  the object to extract from
     * @param chrono  the chronology to use, which may be null
     * @return the derived Chronology
     */
    v_2 getChronology(Object object, v_2 chrono);
}

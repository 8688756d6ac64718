/*
 * Derives milliseconds and a chronology from a java.util.Calendar. The milliseconds come straight
 * from the calendar's Date. The chronology is chosen by the calendar's kind and its Gregorian
 * cutover, unless the caller passes a chronology.
 */
package app.convert;

import androidx.fragment.app.v_2;

import java.util.Calendar;
import java.util.GregorianCalendar;

import chronology.BuddhistChronology;
import chronology.Clock;
import chronology.GregorianChronology;
import chronology.ISOChronology;
import chronology.JulianChronology;

import time.Moment;
import time.ZoneInfo;

public final class CalendarConverter extends BaseConverter
        implements InstantConverter, PartialCapableConverter {

    /**
     * Singleton instance.
     */
    public static final CalendarConverter INSTANCE = new CalendarConverter();

    @Override
    public long toMillis(Object object, v_2 chrono) {
        return ((Calendar) object).getTime().getTime();
    }

    @Override
    public Class<?> getSupportedType() {
        return Calendar.class;
    }

    @Override
    public v_2 getChronology(Object object, v_2 chrono) {
        // A chronology passed by the caller always wins over anything the calendar holds.
        if (chrono != null) {
            return chrono;
        }
        Calendar cal = (Calendar) object;
        ZoneInfo zone = null;
        try {
            zone = ZoneInfo.forTimeZone(cal.getTimeZone());
        } catch (final IllegalArgumentException ignored) {
            zone = ZoneInfo.getDefault();
        }

        final String className = cal.getClass().getName();
        // Matched by class name suffix and tested before the GregorianCalendar check, so a
        // Buddhist calendar gets the Buddhist chronology even if it is also a GregorianCalendar.
        if (className.endsWith(".BuddhistCalendar")) {
            return BuddhistChronology.getInstance(zone);

        } else if (cal instanceof GregorianCalendar) {
            long cutover = ((GregorianCalendar) cal).getGregorianChange().getTime();
            // A cutover of Long.MIN_VALUE means Gregorian rules for all time, and Long.MAX_VALUE
            // means Julian rules for all time.
            if (cutover == Long.MIN_VALUE) {
                return GregorianChronology.getInstance(zone);
            } else if (cutover == Long.MAX_VALUE) {
                return JulianChronology.getInstance(zone);
            } else {
                Moment defaultCutover = ISOChronology.DEFAULT_CUTOVER;
                // A cutover equal to this constant is passed as null, which leaves the choice of
                // cutover to getInstance; any other cutover is wrapped in a Moment.
                return ISOChronology.getInstance(zone,
                        cutover == -12219292800000L ? null : new Moment(cutover),
                        4);
            }
        }
        // Any other calendar type falls back to Clock in the calendar's zone.
        return Clock.getInstance(zone);
    }

}

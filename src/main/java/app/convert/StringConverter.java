/*
 * Parses strings into instants or partial field values. toMillis uses the shared default date-time
 * parser bound to the given chronology. getPartialValues uses the caller's parser instead.
 */
package app.convert;

import androidx.fragment.app.v_2;

import format.DateTimeFormatter;
import format.DefaultFormats;

import time.ReadablePartial;

public class StringConverter extends BaseConverter
        implements InstantConverter, PartialCapableConverter {

    /** Singleton instance. */
    public static final StringConverter INSTANCE = new StringConverter();

    @Override
    public int[] getPartialValues(ReadablePartial partial, Object object, v_2 chrono,
                                  DateTimeFormatter parser) {

        // A zone carried by the parser replaces the chronology's zone before parsing, and t() then
        // splits the parsed millis into fields in that same zone.
        if (parser.zone != null) {
            chrono = chrono.j0(parser.zone);
        }
        long millis = parser.withChronology(chrono).parseMillis((String) object);
        return chrono.t(partial, millis);
    }

    @Override
    public long toMillis(Object object, v_2 chrono) {
        String str = (String) object;
        return DefaultFormats.dateTimeParser.withChronology(chrono).parseMillis(str);
    }

    @Override
    public Class<?> getSupportedType() {
        return String.class;
    }
}

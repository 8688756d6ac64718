/*
 * Keeps two maps from Java class to encoder. Each registration shown here removes the class from
 * the other map, so a class lives in only one map. Dates are written as UTC text by one shared
 * formatter.
 */
package encoding;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.fielddesc.g_2;
import app.fielddesc.h_2;

/**
 * Holds the registered object and value encoders. String, Boolean and Date come with built-in
 * value encoders; other types can be registered with an object encoder.
 */
public final class DataEncoderRegistry
        implements n8.b_2 {
    public static final IsoDateEncoder DATE_ENCODER = new IsoDateEncoder();

    public final Map<Class<?>, m8.e_2<?>> encoders = new HashMap<>();
    public final Map<Class<?>, g_2<?>> valueEncoders = new HashMap<>();
    public m8.e_2<Object> fallbackEncoder = UnknownTypeEncoder.INSTANCE;
    public boolean ignoreNullValues = false;

    /**
     * These removals find empty maps, but they keep the one-map rule in the same form as a().
     */
    public DataEncoderRegistry() {
        valueEncoders.put(String.class, StringEncoder.INSTANCE);
        encoders.remove(String.class);
        valueEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
        encoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        encoders.remove(Date.class);
    }

    /**
     * Registering an object encoder for String, Boolean or Date drops the built-in value encoder
     * for that class. Returns this so calls can be chained.
     */
    @Override
    public n8.b_2 a(Class clazz, m8.e_2 encoder) {
        encoders.put(clazz, encoder);
        valueEncoders.remove(clazz);
        return this;
    }

    /**
     * Serializes {@link Date} to ISO-8601 in UTC.
     */
    public static final class IsoDateEncoder implements g_2 {
        /**
         * The 'Z' is a literal, not a zone field, so the text is only correct because the static
         * block below sets the zone to UTC.
         */
        public static final DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void a(Object value, Object ctx) throws IOException {
            Date date = (Date) value;
            ((h_2) ctx).d(isoFormat.format(date));
        }
    }
}

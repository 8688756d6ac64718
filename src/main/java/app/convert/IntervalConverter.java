/*
 * Declares Interval as its supported type and takes all its behaviour from BaseConverter.
 */
package app.convert;

import time.Interval;

public class IntervalConverter extends BaseConverter {

    /**
     * Singleton instance.
     */
    public static final IntervalConverter INSTANCE = new IntervalConverter();

    @Override
    public Class<?> getSupportedType() {
        return Interval.class;
    }
}

package readings;

import org.joda.time.LocalTime;

/**
 * The times of day of the filter. The filter's spinner shows R.array.time_range and picks by
 * position, so that array lists them in this order; Custom (index 5) keeps the times picked by
 * hand.
 */
public enum TimeRange {
    WholeDay(new LocalTime(0, 0, 0), new LocalTime(23, 59, 59)),
    Morning(new LocalTime(5, 0, 0), new LocalTime(11, 59, 59)),
    Afternoon(new LocalTime(12, 0, 0), new LocalTime(17, 59, 59)),
    Evening(new LocalTime(18, 0, 0), new LocalTime(23, 59, 59)),
    Night(new LocalTime(0, 0, 0), new LocalTime(4, 59, 59)),
    Custom(null, null);

    public final LocalTime begin;
    public final LocalTime end;

    TimeRange(LocalTime begin, LocalTime end) {
        this.begin = begin;
        this.end = end;
    }
}

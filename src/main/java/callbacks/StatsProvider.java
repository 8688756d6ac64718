package callbacks;

import org.joda.time.LocalDate;

/**
 * What a trend chart's date labels are computed from: the grouping (StatsModes.dateByValues) and
 * the date the x offsets count from.
 */
public interface StatsProvider {
    int getDateBy();

    LocalDate getLatestMeasurement();
}

package ranges;

import com.solriren.bloodpressureapp.core.App;

import org.joda.time.LocalDate;

/**
 * The date ranges of the filter. The filter's spinner shows R.array.date_range and picks by
 * position, so that array lists them in this order; Custom (index 7) keeps the dates picked by
 * hand.
 */
public enum DateRange {
    AllTime,
    Today,
    LastWeek,
    LastMonth,
    Last3Months,
    Last6Months,
    LastYear,
    Custom;

    /**
     * The first day of the range that ends today, or null for Custom.
     */
    public LocalDate begin(LocalDate today) {
        switch (this) {
            case AllTime:
                return new LocalDate(App.startDate);
            case Today:
                return today;
            case LastWeek:
                return today.minusDays(6);
            case LastMonth:
                return today.minusMonths(1);
            case Last3Months:
                return today.minusMonths(3);
            case Last6Months:
                return today.minusMonths(6);
            case LastYear:
                return today.minusYears(1);
            default:
                return null;
        }
    }
}

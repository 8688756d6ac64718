/*
 * Turns a trend chart x value into a date label: the value is an offset from the latest reading,
 * counted in days, months or years depending on the provider's date grouping.
 */
package analysis;

import callbacks.StatsProvider;
import components.ChartAxis;
import types.KindOrdinals;
import formatter.AxisValueFormatter;
import org.joda.time.LocalDate;

public class DateAxisFormatter implements AxisValueFormatter
{
    public final StatsProvider provider;
    
    public DateAxisFormatter(final StatsProvider provider) {
        this.provider = provider;
    }
    
    @Override
    public String format(final float f, final ChartAxis axis) {
        switch (KindOrdinals.ordinal(this.provider.getDateBy())) {
            default: {
                return this.provider.getLatestMeasurement().plusYears((int)f).toString("yyyy");
            }
            case 1: {
                final LocalDate latest = this.provider.getLatestMeasurement();
                // The cast truncates toward zero, so an x of -2.7 becomes -2, which is two months
                // before the latest reading, printed as MM/yy.
                final int months = (int)f;
                // Shift the latest date by the given number of months
                return (months != 0 ? latest.plusMonths(months) : latest).toString("MM/yy");
            }
            case 0: {
                return this.provider.getLatestMeasurement().plusDays((int)f).toString("dd/MM/yy");
            }
        }
    }
}

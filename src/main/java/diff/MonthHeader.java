package diff;

import java.util.Date;

import org.joda.time.LocalDate;

public class MonthHeader {
    public Date monthDate;
    public String monthTitle;

    public MonthHeader(LocalDate month) {
        // The title and the date come from the same month.
        this.monthTitle = month.toString("MMMM yyyy");
        this.monthDate = month.toDate();
    }

    /**
     * Headers of the same month are equal, so a rebuilt list keeps its unchanged headers.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof MonthHeader && monthTitle.equals(((MonthHeader) obj).monthTitle);
    }

    @Override
    public int hashCode() {
        return monthTitle.hashCode();
    }
}

package diff;

import java.util.Date;

import time.AppStatus;

public class MonthHeader {
    public Date monthDate;
    public String monthTitle;

    public MonthHeader(AppStatus appStatus) {
        // The title and the date come from the same status value.
        this.monthTitle = appStatus.format("MMMM yyyy");
        this.monthDate = appStatus.toDate();
    }
}

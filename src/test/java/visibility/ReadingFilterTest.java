/*
 * Checks how ReadingFilter narrows readings by storing readings through ReadingsHost, changing a
 * default filter, and listing the systolic values AlarmRepository.getAll returns for it. Each test
 * gives its readings distinct systolic values, so the values name the readings. systolics sorts
 * them, so assertions do not depend on the order getAll returns. ReadingsHost.reset runs before
 * each test.
 */
package visibility;

import static org.junit.Assert.assertEquals;

import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.testing.ReadingsHost;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ranges.DateRange;
import readings.TimeRange;
import repository.AlarmRepository;

/** The filter's rules as AlarmRepository.getAll applies them. */
@RunWith(RobolectricTestRunner.class)
public class ReadingFilterTest {
    @Before
    public void clean() {
        ReadingsHost.reset();
    }

    @Test
    public void dateRangeKeepsItsDaysInclusive() {
        LocalDate today = LocalDate.now();
        ReadingsHost.store(121, 80, today, new LocalTime(9, 0));
        ReadingsHost.store(122, 80, today.minusDays(6), new LocalTime(9, 0));
        ReadingsHost.store(123, 80, today.minusDays(7), new LocalTime(9, 0));
        ReadingFilter filter = ReadingsHost.defaultFilter();
        // LastWeek keeps today and six days ago but drops seven days ago, seven days counting
        // today; Today keeps only today's reading.
        filter.setDateRange(DateRange.LastWeek);
        assertEquals("121,122,", systolics(filter));
        filter.setDateRange(DateRange.Today);
        assertEquals("121,", systolics(filter));
        // Custom keeps both end days: a begin of seven days ago and an end of six days ago admits
        // both 123 and 122.
        filter.setDateRange(DateRange.Custom);
        filter.beginDate = today.minusDays(7);
        filter.endDate = today.minusDays(6);
        assertEquals("122,123,", systolics(filter));
    }

    @Test
    public void timeRangeKeepsItsHoursInclusive() {
        LocalDate today = LocalDate.now();
        ReadingsHost.store(121, 80, today, new LocalTime(4, 59));
        ReadingsHost.store(122, 80, today, new LocalTime(5, 0));
        ReadingsHost.store(123, 80, today, new LocalTime(11, 59));
        ReadingsHost.store(124, 80, today, new LocalTime(12, 0));
        ReadingsHost.store(125, 80, today, new LocalTime(23, 59));
        ReadingFilter filter = ReadingsHost.defaultFilter();
        assertEquals("121,122,123,124,125,", systolics(filter));
        // Morning keeps 5:00 through 11:59 but not 4:59 or 12:00. Of these times, Night keeps only
        // 4:59, and 23:59 falls in Evening.
        filter.setTimeRange(TimeRange.Morning);
        assertEquals("122,123,", systolics(filter));
        filter.setTimeRange(TimeRange.Night);
        assertEquals("121,", systolics(filter));
        filter.setTimeRange(TimeRange.Evening);
        assertEquals("125,", systolics(filter));
    }

    /** A tagged reading passes when one of its tags is chosen; an untagged one only while every tag is. */
    @Test
    public void tagsAndClassesNarrow() {
        LocalDate today = LocalDate.now();
        ReadingsHost.store(118, 75, today, new LocalTime(8, 0), "home");
        ReadingsHost.store(119, 75, today, new LocalTime(9, 0));
        ReadingsHost.store(170, 110, today, new LocalTime(10, 0), "work");
        ReadingFilter filter = ReadingsHost.defaultFilter();
        assertEquals("118,119,170,", systolics(filter));
        // Dropping "work" removes 170, tagged work, and also the untagged 119, since not every tag
        // is chosen any more.
        filter.tags.remove("work");
        assertEquals("118,", systolics(filter));
        filter = ReadingsHost.defaultFilter();
        Reading high = new Reading();
        high.systolic = 170;
        high.diastolic = 110;
        // The class comes from classifying a 170/110 reading, so removing it drops 170 while the
        // two readings at 75 diastolic, in another class, stay.
        filter.pressureClasses.remove(AlarmRepository.getInstance().classify(high).description);
        assertEquals("118,119,", systolics(filter));
    }

    static String systolics(ReadingFilter filter) {
        List<Integer> values = new ArrayList<>();
        for (Reading reading : AlarmRepository.getAll(filter))
            values.add(reading.systolic);
        // sort(null) uses natural order; each value is followed by a comma, so no readings gives
        // an empty string.
        values.sort(null);
        StringBuilder text = new StringBuilder();
        for (int value : values)
            text.append(value).append(',');
        return text.toString();
    }
}

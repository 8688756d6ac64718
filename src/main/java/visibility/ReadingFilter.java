package visibility;

import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ranges.DateRange;
import readings.TimeRange;

/**
 * The reading filter of one screen: dates, times of day, pressure classes, tags, body positions
 * and extremities. App.initialize builds the default in current and gives each screen (keyed by
 * its view-model class) a copy in byScreen; the filter screen edits a copy and puts it back.
 */
public class ReadingFilter {

    /**
     * The default filter: every reading passes it.
     */
    public static final ReadingFilter current = new ReadingFilter();

    public static final Map<Class<?>, ReadingFilter> byScreen = new HashMap<>();

    public LocalDate beginDate;
    public LocalDate endDate;
    public LocalTime beginTime;
    public LocalTime endTime;
    public DateRange dateRange;
    public TimeRange timeRange;
    public List<String> pressureClasses = new ArrayList<>();
    public List<String> tags = new ArrayList<>();
    public List<BodyPosition> positions = new ArrayList<>();
    public List<Extremity> extremities = new ArrayList<>();

    public ReadingFilter() {
    }

    public ReadingFilter(ReadingFilter other) {
        copyFrom(other);
    }

    private void copyFrom(ReadingFilter other) {
        beginDate = other.beginDate;
        endDate = other.endDate;
        beginTime = other.beginTime;
        endTime = other.endTime;
        dateRange = other.dateRange;
        timeRange = other.timeRange;
        pressureClasses = new ArrayList<>(other.pressureClasses);
        tags = new ArrayList<>(other.tags);
        positions = new ArrayList<>(other.positions);
        extremities = new ArrayList<>(other.extremities);
    }

    /**
     * Sets the range and, unless it is Custom, the dates it spans up to today.
     */
    public void setDateRange(DateRange range) {
        dateRange = range;
        if (range != DateRange.Custom) {
            endDate = LocalDate.now();
            beginDate = range.begin(endDate);
        }
    }

    public void setDateRange(int index) {
        setDateRange(DateRange.values()[index]);
    }

    /**
     * Sets the range and, unless it is Custom, the times of day it spans.
     */
    public void setTimeRange(TimeRange range) {
        timeRange = range;
        if (range != TimeRange.Custom) {
            beginTime = range.begin;
            endTime = range.end;
        }
    }

    public void setTimeRange(int index) {
        setTimeRange(TimeRange.values()[index]);
    }

    /**
     * Back to the default filter.
     */
    public void reset() {
        copyFrom(current);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ReadingFilter))
            return false;
        ReadingFilter other = (ReadingFilter) o;
        return Objects.equals(beginDate, other.beginDate) && Objects.equals(endDate, other.endDate)
                && Objects.equals(beginTime, other.beginTime) && Objects.equals(endTime, other.endTime)
                && dateRange == other.dateRange && timeRange == other.timeRange
                && pressureClasses.size() == other.pressureClasses.size() && pressureClasses.containsAll(other.pressureClasses)
                && tags.size() == other.tags.size() && tags.containsAll(other.tags)
                && positions.size() == other.positions.size() && positions.containsAll(other.positions)
                && extremities.size() == other.extremities.size() && extremities.containsAll(other.extremities);
    }

    @Override
    public int hashCode() {
        return Objects.hash(beginDate, endDate, beginTime, endTime, dateRange, timeRange);
    }

    /**
     * The filter of the screen whose view model is cls.
     */
    public static ReadingFilter get(Class<?> cls) {
        return byScreen.get(cls);
    }

    /**
     * True while the screen's filter is still the default one.
     */
    public static boolean isUnfiltered(Class<?> cls) {
        return current.equals(byScreen.get(cls));
    }

    /**
     * Gives every screen that has no filter yet a copy of the default.
     */
    public static void initialize() {
        for (Map.Entry<Class<?>, ReadingFilter> entry : byScreen.entrySet())
            if (entry.getValue() == null)
                entry.setValue(new ReadingFilter(current));
    }

    /**
     * Replaces the pressure classes of the default and of every screen's filter, as when the
     * classes of the stored guideline have changed.
     */
    public static void update(List<String> classes) {
        current.pressureClasses = new ArrayList<>(classes);
        for (ReadingFilter filter : byScreen.values())
            filter.pressureClasses = new ArrayList<>(classes);
    }

    /**
     * A new tag is shown by the default and by every screen's filter.
     */
    public static void addTag(String name) {
        if (!current.tags.contains(name))
            current.tags.add(name);
        for (ReadingFilter filter : byScreen.values())
            if (!filter.tags.contains(name))
                filter.tags.add(name);
    }

    public static void removeTag(String name) {
        current.tags.remove(name);
        for (ReadingFilter filter : byScreen.values())
            filter.tags.remove(name);
    }
}

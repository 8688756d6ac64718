package stats;

import androidx.core.content.ContextCompat;

import chartdata.TrendEntry;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.model.database.entity.Reading;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import chartdata.CategoryDataSet;
import chartdata.CategoryEntry;
import chartdata.TrendDataSet;
import classification.Classification;
import classification.ClassificationRanges;
import classification.ClassificationScheme;
import classification.Guideline;
import levels.BloodPressureLevel;
import repository.AlarmRepository;
import types.KindOrdinals;
import types.BpType;

/**
 * The statistics the analysis, the report and the export show, computed from the readings they
 * are given.
 */
public final class Analyzer {

    /**
     * Systolic change per 30 days, in mmHg, at or below which the trend is decreasing, and above
     * which it is increasing or increasing fast.
     */
    public static final float TREND_DECREASING = -3f;
    public static final float TREND_INCREASING = 3f;
    public static final float TREND_INCREASING_FAST = 8f;

    private Analyzer() {}

    /**
     * The six statuses: 0 measurements (the class of the average reading under the selected
     * guideline), 1 trend, 2 pulse, 3 pulse pressure, 4 mean arterial pressure, 5 outlook. The
     * pulse pressure and mean arterial pressure are premium; without premium they are null.
     * readings must not be empty.
     */
    public static Classification[] computeStatuses(List<Reading> readings, boolean premium) {
        int[] averages = computeModeStats(1, readings);
        Classification[] statuses = new Classification[6];

        Reading average = new Reading();
        average.systolic = averages[BpType.Systolic.ordinal()];
        average.diastolic = averages[BpType.Diastolic.ordinal()];
        average.pulse = averages[BpType.Pulse.ordinal()];
        statuses[0] = AlarmRepository.getClassifier().classify(average);
        statuses[1] = computeTrend(readings);
        statuses[2] = ClassificationRanges.classifyRange60To110(averages[BpType.Pulse.ordinal()]);
        if (premium) {
            statuses[3] = ClassificationRanges.classifyRange40To70(averages[BpType.PulsePressure.ordinal()]);
            statuses[4] = ClassificationRanges.classifyRange50To100(averages[BpType.MeanArterialPressure.ordinal()]);
        }
        statuses[5] = computeOutlook(statuses);
        return statuses;
    }

    /**
     * The number of readings the selected guideline puts in this class.
     */
    public static int countInClass(Guideline guideline, List<Reading> readings) {
        ClassificationScheme scheme = AlarmRepository.getClassifier();
        int count = 0;
        for (Reading reading : readings) {
            if (guideline.equals(scheme.classify(reading))) {
                count++;
            }
        }
        return count;
    }

    /**
     * One slice per class of the selected guideline that holds readings, coloured by the class's
     * level.
     */
    public static CategoryDataSet buildCategoryDataSet(List<Reading> readings) {
        List<CategoryEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (Guideline guideline : AlarmRepository.getClassifier().getCategories()) {
            int count = countInClass(guideline, readings);
            if (count > 0) {
                entries.add(new CategoryEntry(count, guideline.description));
                colors.add(ContextCompat.getColor(App.context, Classification.colorFor(guideline.level)));
            }
        }
        CategoryDataSet dataSet = new CategoryDataSet(entries, "");
        dataSet.colors = colors;
        return dataSet;
    }

    /**
     * Values per stats mode (1 average, 2 lowest, 3 highest), indexed by BpType ordinal. readings
     * must not be empty.
     */
    public static int[] computeModeStats(int mode, List<Reading> readings) {
        int types = BpType.values().length;
        float[] result = new float[types];
        for (int i = 0; i < readings.size(); i++) {
            int[] values = valuesOf(readings.get(i));
            for (int type = 0; type < types; type++) {
                switch (KindOrdinals.ordinal(mode)) {
                    case 1:
                        result[type] = i == 0 ? values[type] : Math.min(result[type], values[type]);
                        break;
                    case 2:
                        result[type] = i == 0 ? values[type] : Math.max(result[type], values[type]);
                        break;
                    default:
                        result[type] += values[type];
                        break;
                }
            }
        }
        int[] stats = new int[types];
        for (int type = 0; type < types; type++) {
            stats[type] = KindOrdinals.ordinal(mode) == 0 ? Math.round(result[type] / readings.size()) : (int) result[type];
        }
        return stats;
    }

    /**
     * One line per BpType (indexed by ordinal). x is the number of days, months or years (dateBy 1,
     * 2, 3) from the date of the last reading of the list, the date DateAxisFormatter labels from;
     * y is the average of the readings of that day, month or year. detailed draws the values too,
     * for the full-screen and exported charts.
     */
    public static TrendDataSet[] buildTrendDataSets(List<Reading> readings, int dateBy, boolean detailed) {
        int types = BpType.values().length;
        LocalDate latest = readings.isEmpty() ? null : readings.get(readings.size() - 1).date;
        // Sum of each value and the count, per offset, ordered by offset as the chart needs.
        TreeMap<Integer, float[]> groups = new TreeMap<>();
        for (Reading reading : readings) {
            int offset = offsetOf(latest, reading.date, dateBy);
            float[] sums = groups.get(offset);
            if (sums == null) {
                sums = new float[types + 1];
                groups.put(offset, sums);
            }
            int[] values = valuesOf(reading);
            for (int type = 0; type < types; type++) {
                sums[type] += values[type];
            }
            sums[types]++;
        }

        int[] labels = { R.string.systolic, R.string.diastolic, R.string.pulse, R.string.pulse_pressure, R.string.mean_arterial_pressure_short };
        int[] colors = { R.color.colorAccent, R.color.colorPrimary, R.color.colorAccentGreen, R.color.colorAccentOrange, R.color.colorAccentLightBlue };
        TrendDataSet[] dataSets = new TrendDataSet[types];
        for (int type = 0; type < types; type++) {
            List<TrendEntry> entries = new ArrayList<>();
            for (Map.Entry<Integer, float[]> group : groups.entrySet()) {
                float[] sums = group.getValue();
                entries.add(new TrendEntry(group.getKey(), sums[type] / sums[types]));
            }
            TrendDataSet dataSet = new TrendDataSet(entries, App.context.getString(labels[type]));
            dataSet.setColor(ContextCompat.getColor(App.context, colors[type]));
            dataSet.setDrawValues(detailed);
            dataSets[type] = dataSet;
        }
        return dataSets;
    }

    /**
     * Days, months or years (dateBy 1, 2, 3) from latest to date.
     */
    private static int offsetOf(LocalDate latest, LocalDate date, int dateBy) {
        switch (KindOrdinals.ordinal(dateBy)) {
            case 0:
                return Days.daysBetween(latest, date).getDays();
            case 1:
                return Months.monthsBetween(latest.withDayOfMonth(1), date.withDayOfMonth(1)).getMonths();
            default:
                return date.getYear() - latest.getYear();
        }
    }

    /**
     * A reading's values, indexed by BpType ordinal.
     */
    private static int[] valuesOf(Reading reading) {
        return new int[] { reading.systolic, reading.diastolic, reading.pulse, reading.getPulsePressure(), reading.getMeanArterialPressure() };
    }

    /**
     * The systolic change per 30 days, from the least-squares line through the readings: Low when
     * it goes down, Normal when stable, Elevated when it rises and High when it rises fast. Readings
     * of a single day are stable.
     */
    private static Classification computeTrend(List<Reading> readings) {
        LocalDate first = readings.get(0).date;
        double meanX = 0, meanY = 0;
        for (Reading reading : readings) {
            meanX += Days.daysBetween(first, reading.date).getDays();
            meanY += reading.systolic;
        }
        meanX /= readings.size();
        meanY /= readings.size();
        double covariance = 0, variance = 0;
        for (Reading reading : readings) {
            double x = Days.daysBetween(first, reading.date).getDays() - meanX;
            covariance += x * (reading.systolic - meanY);
            variance += x * x;
        }
        double perMonth = variance == 0 ? 0 : covariance / variance * 30;

        if (perMonth <= TREND_DECREASING) {
            return new Classification(App.context.getString(R.string.trend_decreasing), BloodPressureLevel.Low);
        }
        if (perMonth <= TREND_INCREASING) {
            return new Classification(App.context.getString(R.string.trend_stable), BloodPressureLevel.Normal);
        }
        if (perMonth <= TREND_INCREASING_FAST) {
            return new Classification(App.context.getString(R.string.trend_increasing), BloodPressureLevel.Elevated);
        }
        return new Classification(App.context.getString(R.string.trend_increasing_fast), BloodPressureLevel.High);
    }

    /**
     * High when the measurements or the trend are high; otherwise Elevated when any status is
     * elevated or high, Low when any is low, else Normal.
     */
    private static Classification computeOutlook(Classification[] statuses) {
        if (statuses[0].level == BloodPressureLevel.High || statuses[1].level == BloodPressureLevel.High) {
            return new Classification(App.context.getString(R.string.outlook_poor), BloodPressureLevel.High);
        }
        boolean elevated = false;
        boolean low = false;
        for (int i = 0; i < 5; i++) {
            if (statuses[i] == null) {
                continue;
            }
            elevated |= statuses[i].level == BloodPressureLevel.Elevated || statuses[i].level == BloodPressureLevel.High;
            // A falling trend is no low value
            low |= i != 1 && statuses[i].level == BloodPressureLevel.Low;
        }
        if (elevated) {
            return new Classification(App.context.getString(R.string.outlook_fair), BloodPressureLevel.Elevated);
        }
        if (low) {
            return new Classification(App.context.getString(R.string.outlook_watch_low), BloodPressureLevel.Low);
        }
        return new Classification(App.context.getString(R.string.outlook_good), BloodPressureLevel.Normal);
    }
}

/*
 * Unit tests of Analyzer over readings built by AnalysisHost. Mode 1, 2 and 3 statistics give the
 * average, lowest and highest of systolic, diastolic, pulse, pulse pressure and mean arterial
 * pressure; trend series average readings per day, month or year; and class counts and pie slices
 * follow the guideline stored under "blood_pressure_classification". The @After method removes
 * that key after every test.
 */
package stats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.testing.AnalysisHost;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.support2.Prefs;
import chartdata.CategoryDataSet;
import chartdata.TrendDataSet;
import repository.AlarmRepository;

@RunWith(RobolectricTestRunner.class)
public class AnalyzerTest {
    /**
     * A fixed date, so results do not depend on the day the test runs.
     */
    private static final LocalDate DAY = new LocalDate(2024, 1, 10);

    @After
    public void backToAha() {
        // commit writes synchronously, so the removal is in place before the next test starts.
        Prefs.defaultPrefs.edit().remove("blood_pressure_classification").commit();
    }

    @Test
    public void modeStatsAverageLowestAndHighestOfEveryValue() {
        // Pulse pressure 40, 45, 50; mean arterial pressure 80 + 40/3 = 93, 85 + 15 = 100, 91 + 50/3 = 108
        List<Reading> readings = Arrays.asList(AnalysisHost.reading(120, 80, 60, DAY),
                AnalysisHost.reading(130, 85, 70, DAY), AnalysisHost.reading(141, 91, 75, DAY));
        // 391/3, 256/3, 205/3, 135/3, 301/3 rounded
        assertArrayEquals(new int[]{130, 85, 68, 45, 100}, Analyzer.computeModeStats(1, readings));
        // Lowest and highest are taken per value, each column on its own, as the 93 and 108 mean
        // arterial pressures show.
        assertArrayEquals(new int[]{120, 80, 60, 40, 93}, Analyzer.computeModeStats(2, readings));
        assertArrayEquals(new int[]{141, 91, 75, 50, 108}, Analyzer.computeModeStats(3, readings));
    }

    @Test
    public void trendSeriesAverageEachDayMonthOrYearFromTheOldestReading() {
        // Newest first, as the database gives them; 2024 is a leap year
        List<Reading> readings = Arrays.asList(AnalysisHost.reading(140, 90, 80, new LocalDate(2024, 3, 1)),
                AnalysisHost.reading(120, 80, 70, new LocalDate(2024, 1, 31)),
                AnalysisHost.reading(100, 60, 60, new LocalDate(2023, 12, 31)));
        // Five series come back; index 0 is systolic and index 2 pulse, as the values below show.
        TrendDataSet[] days = Analyzer.buildTrendDataSets(readings, 1, true);
        assertEquals(5, days.length);
        // Pairs of x and y; x counts days from the oldest reading, 31 December 2023, so 31 January
        // is 31 and 1 March is 31 + 29 + 1 = 61.
        assertArrayEquals(new float[]{0, 100, 31, 120, 61, 140}, AnalysisHost.xy(days[0]), 0f);
        assertArrayEquals(new float[]{0, 60, 31, 70, 61, 80}, AnalysisHost.xy(days[2]), 0f);
        assertEquals("Systolic", days[0].label);
        // The third argument being true is what turns value labels on; the months call below
        // passes false and gets none.
        assertTrue(days[0].drawValues);

        TrendDataSet[] months = Analyzer.buildTrendDataSets(readings, 2, false);
        // Months from December 2023: January is 1 and March is 3, with no point for February,
        // which has no readings.
        assertArrayEquals(new float[]{0, 100, 1, 120, 3, 140}, AnalysisHost.xy(months[0]), 0f);
        assertEquals(false, months[0].drawValues);

        // 2024: (140 + 120) / 2 systolic, pulse pressures 50 and 40
        TrendDataSet[] years = Analyzer.buildTrendDataSets(readings, 3, false);
        // 2023 is x 0 and 2024 is x 1, averaging its two readings.
        assertArrayEquals(new float[]{0, 100, 1, 130}, AnalysisHost.xy(years[0]), 0f);
        assertArrayEquals(new float[]{0, 40, 1, 45}, AnalysisHost.xy(years[3]), 0f);
    }

    @Test
    public void classCountsAndPieFollowTheSelectedGuideline() {
        // One reading for each AHA class, listed from lowest to highest.
        List<Reading> readings = Arrays.asList(AnalysisHost.reading(85, 55, 70, DAY), AnalysisHost.reading(118, 78, 70, DAY),
                AnalysisHost.reading(125, 78, 70, DAY), AnalysisHost.reading(135, 85, 70, DAY), AnalysisHost.reading(165, 95, 70, DAY));
        // AHA: hypotension, normal, elevated, grade 1, grade 2: one each
        for (classification.Guideline guideline : AlarmRepository.getInstance().getClasses())
            assertEquals(guideline.description, 1, Analyzer.countInClass(guideline, readings));

        // ESC: hypotension, optimal, normal, high normal, grade 2; none in grade 1 or 3, which get no slice
        Prefs.defaultPrefs.edit().putString("blood_pressure_classification", "ESC").commit();
        // Built after the switch, so the slices use the ESC classes.
        CategoryDataSet pie = Analyzer.buildCategoryDataSet(readings);
        assertEquals(5, pie.entries.size());
        // Slices follow the class order and are labelled by class description.
        String[] labels = {"Hypotension", "Optimal", "Normal", "High normal", "Hypertension grade 2"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], pie.entries.get(i).label);
            assertEquals(1f, pie.entries.get(i).value, 0f);
        }
        // One colour per slice.
        assertEquals(5, pie.colors.size());
        // getClasses now returns the ESC list; the class at index 4 counts none of the five
        // readings.
        assertEquals(0, Analyzer.countInClass(AlarmRepository.getInstance().getClasses().get(4), readings));
    }
}

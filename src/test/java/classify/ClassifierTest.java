/*
 * Passes two readings, newest first, to Classifier.classify and checks the statuses it returns by
 * index. Index 0 is the pressure class, 1 the trend, 2 the pulse, 3 and 4 pulse pressure and mean
 * arterial pressure (null unless premium), and 5 the overall outlook. An empty list yields null
 * rather than an array.
 */
package classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solriren.bloodpressureapp.testing.AnalysisHost;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import classification.Classification;
import levels.BloodPressureLevel;

/** The report's statuses under AHA, the default guideline. */
@RunWith(RobolectricTestRunner.class)
public class ClassifierTest {
    /**
     * A fixed date keeps the readings' dates independent of the clock.
     */
    private static final LocalDate DAY = new LocalDate(2024, 1, 10);

    /** Two readings 30 days apart (or on one day when later is 0), newest first. */
    private static Classification[] classify(boolean premium, int sys1, int dia1, int sys2, int dia2, int pulse, int later) {
        // The later reading goes first in the list and is dated `later` days after the first; both
        // readings share the same pulse.
        return Classifier.classify(Arrays.asList(AnalysisHost.reading(sys2, dia2, pulse, DAY.plusDays(later)),
                AnalysisHost.reading(sys1, dia1, pulse, DAY)), premium);
    }

    /**
     * Checks both the text and the level of one status.
     */
    private static void assertStatus(String description, BloodPressureLevel level, Classification status) {
        assertEquals(description, status.description);
        assertEquals(level, status.level);
    }

    @Test
    public void trendIsTheSystolicChangePerThirtyDays() {
        // -6: decreasing, which alone does not spoil the outlook
        Classification[] falling = classify(false, 118, 70, 112, 70, 70, 30);
        assertStatus("Normal", BloodPressureLevel.Normal, falling[0]);
        assertStatus("Decreasing", BloodPressureLevel.Low, falling[1]);
        // A decreasing trend with a normal class still leaves the outlook Good, at the Normal
        // level.
        assertStatus("Good", BloodPressureLevel.Normal, falling[5]);
        // -2 and +2: stable
        assertStatus("Stable", BloodPressureLevel.Normal, classify(false, 116, 70, 114, 70, 70, 30)[1]);
        assertStatus("Stable", BloodPressureLevel.Normal, classify(false, 114, 70, 116, 70, 70, 30)[1]);
        // +4: increasing, a fair outlook
        Classification[] rising = classify(false, 110, 70, 114, 70, 70, 30);
        // The rising trend alone lowers the outlook to Fair, at the same Elevated level as the
        // trend.
        assertStatus("Increasing", BloodPressureLevel.Elevated, rising[1]);
        assertStatus("Fair", BloodPressureLevel.Elevated, rising[5]);
        // +9: increasing fast, see a doctor, though the average 115/70 is normal
        Classification[] fast = classify(false, 110, 70, 119, 70, 70, 30);
        assertStatus("Normal", BloodPressureLevel.Normal, fast[0]);
        assertStatus("Increasing fast", BloodPressureLevel.High, fast[1]);
        assertStatus("See a doctor", BloodPressureLevel.High, fast[5]);
        // Readings of one day are stable
        assertStatus("Stable", BloodPressureLevel.Normal, classify(false, 100, 70, 140, 70, 70, 0)[1]);
    }

    @Test
    public void pulseAndPremiumStatusesDecideTheOutlook() {
        // An empty reading list yields null, not an array of statuses.
        assertNull(Classifier.classify(Collections.emptyList(), true));

        // Pulse 55 is low; pulse pressure and mean arterial pressure are premium
        Classification[] lowPulse = classify(false, 115, 75, 115, 75, 55, 0);
        // Without premium, the pulse status at index 2 is filled, but indices 3 and 4 stay null.
        assertEquals(BloodPressureLevel.Low, lowPulse[2].level);
        assertNull(lowPulse[3]);
        assertNull(lowPulse[4]);
        assertStatus("Watch low values", BloodPressureLevel.Low, lowPulse[5]);
        // Pulse 105 gives the pulse status the Elevated level.
        assertEquals(BloodPressureLevel.Elevated, classify(false, 115, 75, 115, 75, 105, 0)[2].level);

        // 119/58: hypotension, pulse pressure 61 (elevated), mean arterial pressure 58 + 61/3 = 78
        Classification[] unpaid = classify(false, 119, 58, 119, 58, 70, 0);
        assertStatus("Hypotension", BloodPressureLevel.Low, unpaid[0]);
        assertStatus("Watch low values", BloodPressureLevel.Low, unpaid[5]);
        // The same readings with premium fill indices 3 and 4, and the outlook changes from "Watch
        // low values" to Fair.
        Classification[] paid = classify(true, 119, 58, 119, 58, 70, 0);
        assertEquals(BloodPressureLevel.Elevated, paid[3].level);
        assertEquals(BloodPressureLevel.Normal, paid[4].level);
        assertStatus("Fair", BloodPressureLevel.Elevated, paid[5]);
    }
}

/*
 * Checks how a freshly built ReadingEditViewModel pre-fills its reading under the
 * "initial_reading" preference. With 2 it parses the fixed "systolic/diastolic/pulse" string, with
 * 1 it copies the newest stored reading, and with 0 it stays near the last reading, or near 110/70
 * when no reading is stored. ReadingsHost.reset clears the stored readings before each test.
 */
package app.reading.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.testing.ReadingsHost;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.support2.Prefs;

/** The pre-fill of a new reading by the initial-reading setting. */
@RunWith(RobolectricTestRunner.class)
public class ReadingEditViewModelTest {
    static final List<Integer> LIMITS = Arrays.asList(300, 200, 250);

    @Before
    public void clean() {
        ReadingsHost.reset();
    }

    @Test
    public void fixedAndLastEntryPrefill() {
        // Mode 2 reads the values from "initial_reading_fixed" as slash-separated systolic,
        // diastolic and pulse.
        Prefs.prefs.edit().putInt("initial_reading", 2).putString("initial_reading_fixed", "135/88/66").commit();
        Reading fixed = new ReadingEditViewModel(null, 0, LIMITS).reading;
        assertEquals(135, fixed.systolic);
        assertEquals(88, fixed.diastolic);
        assertEquals(66, fixed.pulse);

        // There are two readings at the same hour, one from yesterday and one from today.
        // Last-entry mode must copy today's 128/84, the newer one by date.
        ReadingsHost.store(142, 91, LocalDate.now().minusDays(1), new LocalTime(8, 0));
        ReadingsHost.store(128, 84, LocalDate.now(), new LocalTime(8, 0));
        Prefs.prefs.edit().putInt("initial_reading", 1).commit();
        ReadingEditViewModel last = new ReadingEditViewModel(null, 0, LIMITS);
        assertEquals(128, last.reading.systolic);
        assertEquals(84, last.reading.diastolic);
        assertEquals(70, last.reading.pulse);
        // Right after construction, originalReading must equal the pre-filled reading.
        assertEquals(last.originalReading, last.reading);
    }

    /** Smart entry drifts toward 110/70/60 from the last reading, within its limits and never below 1. */
    @Test
    public void smartPrefillStaysNearLastReading() {
        Prefs.prefs.edit().putInt("initial_reading", 0).commit();
        // Each check is repeated 30 times because the smart pre-fill may differ from one build to
        // the next.
        for (int i = 0; i < 30; i++) {
            Reading none = new ReadingEditViewModel(null, 0, LIMITS).reading;
            // With no stored reading, systolic stays within 107–115 and diastolic stays at least 5
            // below systolic.
            assertTrue(none.systolic >= 107 && none.systolic <= 115);
            assertTrue(none.diastolic <= none.systolic - 5);
        }
        ReadingsHost.store(160, 100, LocalDate.now(), new LocalTime(8, 0));
        for (int i = 0; i < 30; i++) {
            Reading next = new ReadingEditViewModel(null, 0, LIMITS).reading;
            // After a stored 160/100, each value stays between 5 below and 3 above the stored one.
            assertTrue(next.systolic >= 155 && next.systolic <= 163);
            assertTrue(next.diastolic >= 95 && next.diastolic <= 103);
        }
        ReadingEditViewModel model = new ReadingEditViewModel(null, 0, LIMITS);
        // A lower bound computed from 2 is held at 1, and an upper bound computed from 199 is
        // capped at the given limit of 200.
        assertEquals(1, model.lowerLimit(2, 110));
        assertEquals(200, model.upperLimit(199, 110, 200));
    }
}

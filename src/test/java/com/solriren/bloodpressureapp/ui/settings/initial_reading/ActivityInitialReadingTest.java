/*
 * Checks the initial-reading settings screen with the app set up by SettingsHost. Tapping either
 * the last-entry or the fixed-entry choice opens the premium feature screen instead of selecting
 * it, so smart entry stays checked and the stored choice stays 0. After one reading is stored,
 * repeated smart prefills must each land within a few units of that reading's values.
 */
package com.solriren.bloodpressureapp.ui.settings.initial_reading;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.testing.AnalysisHost;
import com.solriren.bloodpressureapp.testing.SettingsHost;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.reading.dialogs.ReadingEditViewModel;
import app.support2.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ActivityInitialReadingTest {
    @Before
    public void reset() {
        // Runs before every test, so each one starts from the state SettingsHost.reset leaves.
        SettingsHost.reset();
    }

    @Test
    public void smartPrefillLastAndFixedArePremium() {
        SettingsHost.start();
        ActivityInitialReading screen = Robolectric.buildActivity(ActivityInitialReading.class).setup().get();
        // Smart entry is the choice checked when the screen first opens.
        assertTrue(screen.smartEntryButton.isChecked());
        for (int button : new int[] {R.id.radioButton_lastEntry, R.id.radioButton_fixedEntry}) {
            screen.findViewById(button).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ActivityPremiumFeature.class.getName(), next.getComponent().getClassName());
            assertTrue(screen.smartEntryButton.isChecked());
            assertFalse(screen.lastEntryButton.isChecked() || screen.fixedEntryButton.isChecked());
            // Nothing is written for the refused choice; 0 is the value read while smart entry is
            // the checked one.
            assertEquals(0, Prefs.getInitialReading());
        }

        // smart: a new reading starts near the last one, drifting toward 110/70/60
        AnalysisHost.store(150, 100, 50, LocalDate.now());
        // Twenty rounds, so a prefill that can differ between calls is checked many times; each
        // range allows 5 below and 3 above the stored value, e.g. systolic 150 gives 145 to 153.
        for (int i = 0; i < 20; i++) {
            // The 300, 200 and 250 passed here lie outside every range checked below, so passing
            // asserts show the values come from the stored reading.
            Reading prefilled = new ReadingEditViewModel(null, 0, Arrays.asList(300, 200, 250)).reading;
            // The message is the prefilled value itself, so a failure reports what was produced.
            assertTrue(prefilled.systolic + "", prefilled.systolic >= 145 && prefilled.systolic <= 153);
            assertTrue(prefilled.diastolic + "", prefilled.diastolic >= 95 && prefilled.diastolic <= 103);
            assertTrue(prefilled.pulse + "", prefilled.pulse >= 47 && prefilled.pulse <= 55);
        }
    }
}

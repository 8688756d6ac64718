/*
 * Checks the reaction to BOOT_COMPLETED. With the clock fixed, three alarms are saved and a
 * discount runs for one more day. After the broadcast, exactly three alarms must be scheduled
 * again: alarms 1 and 2, and the discount reminder with its trigger time.
 */
package com.solriren.bloodpressureapp.ui.main;

import static com.solriren.bloodpressureapp.testing.AlarmsHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.premium.PremiumDiscountReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.HashSet;
import java.util.Set;

import app.support2.Prefs;

/** Alarms re-armed after the phone restarts. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Before
    @After
    public void clean() {
        reset();
    }

    @Test
    public void bootRearmsEveryStoredAlarmAndTheDiscountReminder() {
        long now = at(2024, 5, 15, 12, 0);
        fix(now);
        save(1, "Morning", 9, 30, true, true);
        save(2, "Once", 18, 0, true, false);
        save(3, "Off", 7, 0, false, true);
        // The discount started an hour ago and ends 24 hours after now.
        Prefs.prefs.edit().putLong("discount_start_date", now - 3600_000L)
                .putLong("discount_end_date", now + 24 * 3600_000L).commit();

        App.context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Three means alarms 1 and 2 plus the discount reminder; alarm 3, saved with false as its
        // fifth argument, is not scheduled again.
        waitFor(() -> scheduled().size() == 3);

        Set<Long> alarms = new HashSet<>();
        for (ScheduledAlarm entry : scheduled()) {
            Intent intent = shadowOf(entry.operation).getSavedIntent();
            // The reminder fires 90 minutes before the end: now + 86,400,000 − 5,400,000 = now +
            // 81,000,000 ms, which is 22.5 hours.
            if (PremiumDiscountReceiver.class.getName().equals(intent.getComponent().getClassName()))
                assertEquals(now + 24 * 3600_000L - 90 * 60_000L, entry.getTriggerAtMs());
            else
                alarms.add(alarmId(entry));
        }
        // Alarm ids are read back from each scheduled alarm's operation, and they must be exactly
        // 1 and 2.
        assertEquals(Set.of(1L, 2L), alarms);
    }
}

/*
 * Tests AlarmScheduler's next trigger time and the AlarmManager entries that scheduleAlarm and
 * cancelAlarm leave, plus AlarmsViewModel's repetition text. AlarmsHost fixes the clock at 10:00
 * on 31 December 2024 and is reset before and after every test. An alarm rings today when its time
 * is now or later and tomorrow once it has passed, which here crosses into 2025.
 */
package ui.alarms;

import static com.solriren.bloodpressureapp.testing.AlarmsHost.*;
import static org.junit.Assert.*;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.model.database.entity.AlarmData;

import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The next trigger time and what scheduleAlarm leaves in AlarmManager. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Before
    public void setUp() {
        reset();
        // The last day of the year, so a next-day trigger also checks the change of year.
        fix(at(2024, 12, 31, 10, 0));
    }

    @After
    public void tearDown() {
        reset();
    }

    @Test
    public void nextTriggerIsTodayUntilTheTimeHasPassedThenTomorrow() {
        assertEquals(at(2024, 12, 31, 10, 30), AlarmScheduler.nextTriggerMillis(save(1, "Later", 10, 30, true, true)));
        // A time equal to now still counts as today.
        assertEquals(at(2024, 12, 31, 10, 0), AlarmScheduler.nextTriggerMillis(save(2, "Now", 10, 0, true, false)));
        // A minute past, so the trigger moves to 9:59 the next day.
        assertEquals(at(2025, 1, 1, 9, 59), AlarmScheduler.nextTriggerMillis(save(3, "Passed", 9, 59, true, false)));
    }

    @Test
    public void repeatingIsDailyOneShotOnceAndDisabledCancelsTheEntry() {
        AlarmData repeating = save(1, "Daily", 8, 0, true, true);
        AlarmScheduler.scheduleAlarm(repeating);
        // Scheduling the same alarm twice leaves one entry.
        AlarmScheduler.scheduleAlarm(repeating); // a second schedule replaces the first
        assertEquals(1, scheduled().size());
        // 8:00 has passed at 10:00, so the first trigger is tomorrow, repeating every 86,400,000
        // ms.
        assertEquals(at(2025, 1, 1, 8, 0), scheduled().get(0).getTriggerAtMs());
        assertEquals(24 * 3600_000L, scheduled().get(0).getIntervalMs());

        AlarmData oneShot = save(2, "Once", 11, 0, true, false);
        AlarmScheduler.scheduleAlarm(oneShot);
        assertEquals(2, scheduled().size());
        // The earliest entry is the one-shot at 11:00 today, ahead of 8:00 tomorrow; its interval
        // of 0 means it does not repeat.
        assertEquals(at(2024, 12, 31, 11, 0), alarmManager().peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(0, alarmManager().peekNextScheduledAlarm().getIntervalMs());

        repeating.enabled = false;
        // Scheduling a disabled alarm removes its entry, and cancelAlarm removes the one-shot's.
        AlarmScheduler.scheduleAlarm(repeating);
        AlarmScheduler.cancelAlarm(oneShot);
        assertTrue(scheduled().isEmpty());
    }

    @Test
    public void repetitionsTextNamesTheDaysOrTellsWhenAOneShotRings() {
        AlarmsViewModel list = new AlarmsViewModel();
        AlarmData alarm = save(1, "Daily", 8, 0, true, true);
        // With every day set, the text is the every-day string.
        assertEquals(App.context.getString(R.string.every_day), list.describeRepetitions(alarm));
        alarm.setDayRepeating(1, false);
        alarm.setDayRepeating(6, false);
        // Clearing two days leaves the five remaining names, in the order shown.
        assertEquals("Mon, Wed, Thu, Fri, Sat", list.describeRepetitions(alarm));
        alarm.repeat = false;
        // A one-shot at 8:00 has passed at 10:00, so it rings tomorrow; at 11:00 below it rings
        // today, and once disabled it just reads once.
        assertEquals(App.context.getString(R.string.tomorrow_once), list.describeRepetitions(alarm));
        alarm.time = new LocalTime(11, 0);
        assertEquals(App.context.getString(R.string.today_once), list.describeRepetitions(alarm));
        alarm.enabled = false;
        assertEquals(App.context.getString(R.string.once), list.describeRepetitions(alarm));
    }
}

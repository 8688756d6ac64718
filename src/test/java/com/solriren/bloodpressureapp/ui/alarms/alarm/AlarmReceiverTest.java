/*
 * Fires alarms through AlarmReceiver and checks what the user sees: the posted notifications,
 * their channel and title, the screen a tap opens, and whether the alarm is marked for deletion
 * afterwards. The first test fires every scheduled alarm through Robolectric's alarm manager and
 * waits, because the receiver's work finishes off the test thread. The second test calls the
 * receiver directly for each day of one fixed week. clean runs before and after every test, so
 * stored alarms and the fixed clock never carry over from one test to the next.
 */
package com.solriren.bloodpressureapp.ui.alarms.alarm;

import static com.solriren.bloodpressureapp.testing.AlarmsHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import app.support2.DispatchRunnable;
import repository.AlarmRepository;
import ui.alarms.AlarmScheduler;

/** An alarm fires. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    /**
     * Both annotations run this method, so each test starts from, and leaves behind, the state
     * that reset gives.
     */
    @Before
    @After
    public void clean() {
        reset();
    }

    /**
     * The system notification service; under Robolectric its shadow records every notification
     * that is posted or cancelled.
     */
    private static NotificationManager manager() {
        return (NotificationManager) App.context.getSystemService(App.NOTIFICATION_SERVICE);
    }

    /**
     * The shadow lets the tests count posted notifications and fetch one by its id.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    @Test
    public void firedAlarmsPostOnAlarmChannelMarkOneShotAndTapOpensNewReading() {
        // With the clock at 9:00, both alarms saved below for 9:30 fall later on the same day.
        fix(at(2024, 5, 15, 9, 0)); // a Wednesday
        AlarmData daily = save(1, "Pills", 9, 30, true, true);
        AlarmScheduler.scheduleAlarm(daily);
        AlarmScheduler.scheduleAlarm(save(2, "Check", 9, 30, true, false));
        // Every scheduled alarm is fired in turn. The wait checks both the count and alarm 2's
        // flag, because either can land after the other.
        for (ScheduledAlarm alarm : scheduled())
            alarmManager().fireAlarm(alarm);
        waitFor(() -> notifications().size() == 2 && AlarmRepository.getById(2).markForDeletion);

        // The "Pills" notification is found under id 1, the id its alarm was saved with.
        Notification posted = notifications().getNotification(1);
        assertEquals("alarm_channel", posted.getChannelId());
        assertEquals("Pills", posted.extras.getString(Notification.EXTRA_TITLE));
        // The alarm saved with true as its last argument stays unmarked. Alarm 2, saved with
        // false, was marked in the wait above.
        assertFalse(AlarmRepository.getById(1).markForDeletion);
        // The tap may carry a stack of intents; the last one is the screen that opens. Here it is
        // ActivityReading, without EDIT_ACTIVITY set to true.
        Intent[] opened = shadowOf(posted.contentIntent).getSavedIntents();
        assertEquals(ActivityReading.class.getName(), opened[opened.length - 1].getComponent().getClassName());
        assertFalse(opened[opened.length - 1].getBooleanExtra("EDIT_ACTIVITY", false));
    }

    @Test
    public void repeatingAlarmNotifiesOnlyOnItsWeekdaysOneShotOnAny() {
        AlarmData alarm = save(1, "Pills", 9, 30, true, true);
        // Day 2 is Wednesday and day 6 is Sunday, so only those two days repeat.
        for (int day = 0; day < 7; day++) // 0 is Monday
            alarm.setDayRepeating(day, day == 2 || day == 6);
        AlarmRepository.save(alarm);
        // One intent naming alarm 1 is reused each day. The receiver is run directly, and the
        // assertion follows with no wait.
        Intent fired = new Intent().putExtra("ALARM_ID", 1L);
        for (int day = 0; day < 7; day++) {
            // 13 + day walks from the 13th (Monday) to the 19th (Sunday), each at the alarm's own
            // 9:30.
            fix(at(2024, 5, 13 + day, 9, 30)); // 2024-05-13 is a Monday
            // Clearing the notifications each day makes size() == 1 reflect only this day's
            // dispatch.
            manager().cancelAll();
            new DispatchRunnable(new AlarmReceiver(), fired, 1).run();
            assertEquals("day " + day, day == 2 || day == 6, notifications().size() == 1);
        }
        // The clock is still fixed on Sunday the 19th. The alarm saved with false as its last
        // argument notifies all the same.
        save(2, "Check", 9, 30, true, false);
        manager().cancelAll();
        new DispatchRunnable(new AlarmReceiver(), new Intent().putExtra("ALARM_ID", 2L), 1).run();
        assertEquals(1, notifications().size());
    }
}

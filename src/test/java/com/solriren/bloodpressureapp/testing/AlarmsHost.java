package com.solriren.bloodpressureapp.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.model.database.entity.AlarmData;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.function.BooleanSupplier;

import repository.AlarmRepository;

/** Alarms stored through the app's repository, the host's AlarmManager, and waits for the app's threads. */
public final class AlarmsHost {
    private AlarmsHost() {
    }

    /** The database outlives a test (a static of AlarmRepository): every test starts without alarms and on the real clock. */
    public static void reset() {
        DateTimeUtils.setCurrentMillisSystem();
        for (AlarmData alarm : AlarmRepository.database.getAlarmDao().getAll())
            AlarmRepository.database.getAlarmDao().delete(alarm);
    }

    /** A stored alarm repeating (when repeat) on every day. */
    public static AlarmData save(long id, String name, int hour, int minute, boolean enabled, boolean repeat) {
        AlarmData alarm = AlarmRepository.getAlarm(0);
        alarm.id = id;
        alarm.name = name;
        alarm.time = new LocalTime(hour, minute);
        alarm.enabled = enabled;
        alarm.repeat = repeat;
        AlarmRepository.save(alarm);
        return alarm;
    }

    /** Local time in millis; also what the app's Joda clock reads after fix(). */
    public static long at(int year, int month, int day, int hour, int minute) {
        return new LocalDateTime(year, month, day, hour, minute).toDate().getTime();
    }

    public static void fix(long millis) {
        DateTimeUtils.setCurrentMillisFixed(millis);
    }

    public static ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE));
    }

    public static List<ShadowAlarmManager.ScheduledAlarm> scheduled() {
        return alarmManager().getScheduledAlarms();
    }

    /** The ALARM_ID an AlarmReceiver entry carries. */
    public static long alarmId(ShadowAlarmManager.ScheduledAlarm entry) {
        return shadowOf(entry.operation).getSavedIntent().getLongExtra("ALARM_ID", -1);
    }

    /** Runs the main looper while the app's executors work, until done or about five seconds. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++)
            SettingsHost.idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}

/*
 * Turns a stored alarm into AlarmManager entries. nextTriggerMillis gives the next wall-clock
 * moment of the alarm's time of day. scheduleAlarm and cancelAlarm build matching broadcast
 * PendingIntents for AlarmReceiver, keyed by the alarm id cast to int, so a later call can replace
 * or remove an earlier one. The methods are static and keep no state; AlarmsViewModel extends this
 * class.
 */
package ui.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.lifecycle.ViewModel;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.alarms.alarm.AlarmReceiver;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;

public class AlarmScheduler extends ViewModel {

    /**
     * Uses today if the alarm time has not passed, else tomorrow. At 14:00, an 08:30 alarm gives
     * tomorrow 08:30:00.000 and a 16:00 alarm gives today 16:00. toDate turns these local fields
     * into epoch millis in the default time zone.
     */
    public static long nextTriggerMillis(AlarmData alarm) {
        boolean nextDay = org.joda.time.LocalTime.now().compareTo(alarm.time) > 0;
        // Get the current date and change the 'moment' to this alarm/notification's time.
        org.joda.time.LocalDate date = org.joda.time.LocalDate.now()
                .plusDays(nextDay ? 1 : 0);

        org.joda.time.LocalDateTime vt = new org.joda.time.LocalDateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(),
                alarm.time.getHourOfDay(), alarm.time.getMinuteOfHour(), alarm.time.getSecondOfMinute(), 0, org.joda.time.chrono.ISOChronology.getInstanceUTC());
        return vt.toDate().getTime();
    }

    public static void scheduleAlarm(AlarmData alarm) {
        AlarmManager alarmManager = (AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(App.context, AlarmReceiver.class);
        alarmIntent.putExtra("ALARM_ID", alarm.id);
        alarmIntent.putExtra("alarm_name", alarm.name);

        // FLAG_IMMUTABLE exists from API 23; older versions pass no flags.
        int mutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(App.context,
                (int) alarm.id, alarmIntent, mutable);

        // Cancel any existing alarm for this ID
        alarmManager.cancel(alarmPendingIntent);

        // A disabled alarm ends after the cancel, so switching it off removes its entry. Repeating
        // alarms fire about once a day; RTC does not wake the device.
        if (alarm.enabled) { //alarm is active (true)
            if (alarm.repeat) { //alarm is repetitive
                alarmManager.setInexactRepeating(AlarmManager.RTC, AlarmScheduler.nextTriggerMillis(alarm), DateUtils.DAY_IN_MILLIS, alarmPendingIntent);
            } else { //alarm is not repetitive
                alarmManager.set(AlarmManager.RTC, AlarmScheduler.nextTriggerMillis(alarm), alarmPendingIntent);
            }
        }
    }

    /**
     * Removes the AlarmManager entry of a deleted alarm. The PendingIntent matches the one
     * scheduleAlarm made: same receiver and the id as request code.
     */
    public static void cancelAlarm(AlarmData alarm) {
        AlarmManager alarmManager = (AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(App.context, AlarmReceiver.class);
        int mutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        alarmManager.cancel(PendingIntent.getBroadcast(App.context, (int) alarm.id, alarmIntent, mutable));
    }
}

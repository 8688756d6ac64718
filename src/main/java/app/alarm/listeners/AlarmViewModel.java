/*
 * Holds the alarm being edited, a second AlarmData called originalAlarm, and LiveData for the
 * enabled, repeat and time values. The constructor fills both alarms in one of two ways: from a
 * saved-state Bundle, field by field under fixed keys, or by loading the alarm by id from
 * AlarmRepository and copying it.
 */
package app.alarm.listeners;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;

import repository.AlarmRepository;

import org.joda.time.LocalTime;

import ui.alarms.AlarmScheduler;

public class AlarmViewModel extends AlarmScheduler {
    /**
     * The enabled and repeat switch listeners edit this object in place.
     */
    public final AlarmData alarm;
    /**
     * No initial value is given, so getValue returns null until a listener or other code sets one.
     */
    public final MutableLiveData<Boolean> enabledData = new MutableLiveData();
    public final MutableLiveData<Boolean> repeatData = new MutableLiveData();
    public final MutableLiveData<String> timeData = new MutableLiveData();
    /**
     * Read from the ORIGINAL_-prefixed keys when restoring; otherwise built from the loaded alarm
     * with the AlarmData copy constructor.
     */
    public final AlarmData originalAlarm;

    public AlarmViewModel(Bundle bundle, long id) {
        // When a bundle is given, the id argument is ignored and every field comes from saved
        // keys.
        if (bundle != null) {
            this.alarm = new AlarmData();
            this.alarm.id = bundle.getLong("ALARM_ID");
            this.alarm.name = bundle.getString("NAME");
            // TIME must hold text that LocalTime.parse accepts, such as 07:30:00.000; a malformed
            // value throws IllegalArgumentException.
            this.alarm.time = LocalTime.parse(bundle.getString("TIME"));
            this.alarm.enabled = bundle.getBoolean("ENABLED");
            this.alarm.repeat = bundle.getBoolean("REPEAT");
            // Bundle.getBoolean returns false for absent keys, so a missing weekday key reads as
            // that day being off.
            this.alarm.repeatOnMonday = bundle.getBoolean("REPEAT_MONDAY");
            this.alarm.repeatOnTuesday = bundle.getBoolean("REPEAT_TUESDAY");
            this.alarm.repeatOnWednesday = bundle.getBoolean("REPEAT_WEDNESDAY");
            this.alarm.repeatOnThursday = bundle.getBoolean("REPEAT_THURSDAY");
            this.alarm.repeatOnFriday = bundle.getBoolean("REPEAT_FRIDAY");
            this.alarm.repeatOnSaturday = bundle.getBoolean("REPEAT_SATURDAY");
            this.alarm.repeatOnSunday = bundle.getBoolean("REPEAT_SUNDAY");
            this.originalAlarm = new AlarmData();
            this.originalAlarm.id = bundle.getLong("ORIGINAL_ALARM_ID");
            this.originalAlarm.name = bundle.getString("ORIGINAL_NAME");
            this.originalAlarm.time = LocalTime.parse(bundle.getString("ORIGINAL_TIME"));
            this.originalAlarm.enabled = bundle.getBoolean("ORIGINAL_ENABLED");
            this.originalAlarm.repeat = bundle.getBoolean("ORIGINAL_REPEAT");
            this.originalAlarm.repeatOnMonday = bundle.getBoolean("ORIGINAL_REPEAT_MONDAY");
            this.originalAlarm.repeatOnTuesday = bundle.getBoolean("ORIGINAL_REPEAT_TUESDAY");
            this.originalAlarm.repeatOnWednesday = bundle.getBoolean("ORIGINAL_REPEAT_WEDNESDAY");
            this.originalAlarm.repeatOnThursday = bundle.getBoolean("ORIGINAL_REPEAT_THURSDAY");
            this.originalAlarm.repeatOnFriday = bundle.getBoolean("ORIGINAL_REPEAT_FRIDAY");
            this.originalAlarm.repeatOnSaturday = bundle.getBoolean("ORIGINAL_REPEAT_SATURDAY");
            this.originalAlarm.repeatOnSunday = bundle.getBoolean("ORIGINAL_REPEAT_SUNDAY");
        } else {
            this.alarm = AlarmRepository.getAlarm(id);
            this.originalAlarm = new AlarmData(this.alarm);
        }
    }
}

/*
 * Applies a switch tap on the alarm list off the UI thread. It reads the alarm id from the switch
 * tag set in onBindViewHolder, together with the checked state. It then updates, reschedules and
 * saves the stored alarm and posts AlarmUpdater to the UI thread.
 */
package ui.alarms;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import app.screens.AdFragment;
import repository.AlarmRepository;
import refresh.AlarmUpdater;

public final class ToggleAlarmTask implements Runnable {
    public final AlarmViewHolder holder;
    public final View view;
    public final AlarmsViewModel alarms;
    public final AdFragment fragment;
    public ToggleAlarmTask(AlarmViewHolder holder, View view, AlarmsViewModel alarms, AdFragment fragment) {
        this.holder = holder; this.view = view; this.alarms = alarms; this.fragment = fragment; }

    @Override
    public final void run() {
        SwitchCompat switchCompat = (SwitchCompat) view;
        long id = (long) switchCompat.getTag();
        boolean checked = switchCompat.isChecked();
        AlarmData alarm = AlarmRepository.findById(id);
        alarm.enabled = checked;
        // Turning an alarm on clears markForDeletion; turning it off leaves the flag as it was.
        if (checked)
            alarm.markForDeletion = false;
        AlarmScheduler.scheduleAlarm(alarm);
        alarm.id = AlarmRepository.save(alarm);

        fragment.requireActivity().runOnUiThread(new AlarmUpdater(holder, alarms, alarm, 1));
    }
}

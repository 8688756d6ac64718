/*
 * Packs one of three deferred actions into a Runnable, with the target, argument and kind chosen
 * by the creator. Kind 0 completes a TaskCompletionSource from a supplier, kind 1 posts the
 * notification for an alarm intent, and any other kind marks an ad position and asks its adapter
 * to poll ad slots. The casts in run must match what the creator passed for that kind.
 */
package app.support2;

import android.content.Intent;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.alarms.alarm.AlarmReceiver;

import readings.ReadingsAdapter;

import diff.AdPosition;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.util.Pair;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import repository.AlarmRepository;

public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final Object argument;
    public final int kind;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // kind selects which deferred action runs.
        switch (kind) {
            case 0:
                TaskCompletionSource task = (TaskCompletionSource) target;
                // The supplier runs on whichever thread executes this runnable; what it throws
                // fails the task, so that what waits on it still runs.
                try {
                    Object result = ((AsyncTasks.Supplier) argument).get();
                    task.setResult(result);
                } catch (Exception e) {
                    task.setException(e);
                }
                break;
            case 1:
                AlarmReceiver alarmReceiver = (AlarmReceiver) target;
                Intent intent = (Intent) argument;

                AlarmData trigger;
                try {
                    // A missing ALARM_ID extra looks up id 0; any exception from the lookup is
                    // rethrown unchanged after the catch block's reads.
                    trigger = AlarmRepository.getById(intent.getLongExtra("ALARM_ID", 0L));
                } catch (Throwable e) {
                    new Date().getTime();
                    LocalTime.now();
                    intent.getStringExtra("alarm_name");
                    throw e;
                }
                if (trigger.repeat) {

                    DateTime currentTime = DateTime.now();

                    // Joda numbers days from 1 for Monday to 7 for Sunday, so Wednesday (3) checks
                    // index 2.
                    if (trigger.isDayRepeating(currentTime.getDayOfWeek() - 1))
                        NotificationManagerCompat.from(App.context).notify((int) trigger.id, alarmReceiver.buildNotification(trigger));

                } else {
                    // A one-off alarm always notifies, then is flagged for deletion and saved, so
                    // the flag persists through update.
                    NotificationManagerCompat.from(App.context).notify((int) trigger.id, alarmReceiver.buildNotification(trigger));
                    trigger.markForDeletion = true;
                    AlarmRepository.update(trigger);
                }
                break;
            default:
                ReadingsAdapter.AdCallback owner = (ReadingsAdapter.AdCallback) target;
                Pair binding = (Pair) argument;
                ((AdPosition) binding.first).state = 5;
                owner.adapter.pollAdSlots();
                break;
        }
    }
}

/*
 * Runs as the supplier that AlarmsFragment.onDelete queues on the executor. It loads the alarm by
 * id, deletes it from the database, cancels its schedule, and returns the deleted alarm as the
 * task's result.
 */
package ui.alarms;

import java.util.Objects;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import repository.AlarmRepository;
import app.support2.AsyncTasks;

public final class DeleteAlarmTask implements AsyncTasks.Supplier {

    public final AlarmsFragment fragment;
    public final long alarmId;

    @Override
    public final Object get() {
        long alarmId = this.alarmId;
        Objects.requireNonNull(fragment.viewModel);
        // The alarm is read before the delete so it can still be cancelled and returned
        // afterwards.
        AlarmData alarm = AlarmRepository.getAlarm(alarmId);
        Objects.requireNonNull(fragment.viewModel);
        AlarmRepository.database.getAlarmDao().delete(alarm);
        // A deleted alarm must not fire any more.
        AlarmScheduler.cancelAlarm(alarm);
        return alarm;
    }

    public DeleteAlarmTask(AlarmsFragment fragment, long alarmId) {
        this.fragment = fragment;
        this.alarmId = alarmId;
    }
}

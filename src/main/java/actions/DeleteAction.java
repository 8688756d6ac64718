package actions;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

import app.support2.AsyncTasks;
import repository.AlarmRepository;
import ui.alarms.AlarmScheduler;

/**
 * Runs off the UI thread when an alarm is deleted in its editor (kind 2). The stored alarm is
 * read, its row deleted and its AlarmManager entry cancelled; it is returned as the task result,
 * which the alarm list removes and can restore through undo.
 */
public final class DeleteAction implements AsyncTasks.Supplier {
    public final int kind;
    public final ActivityAlarm activity;

    public DeleteAction(ActivityAlarm activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object get() {
        AlarmData alarm = AlarmRepository.getAlarm(activity.viewModel.alarm.id);
        AlarmRepository.database.getAlarmDao().delete(alarm);
        AlarmScheduler.cancelAlarm(alarm);
        return alarm;
    }
}

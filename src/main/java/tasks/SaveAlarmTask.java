package tasks;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

import java.util.List;

import app.support2.AsyncTasks;
import repository.AlarmRepository;
import ui.alarms.AlarmScheduler;

/**
 * Runs off the UI thread when the alarm editor saves. The alarm is written and scheduled (or
 * unscheduled when it is off), and returned as the task result for the alarm list.
 */
public final class SaveAlarmTask implements AsyncTasks.Supplier {
    public final ActivityAlarm activity;

    public SaveAlarmTask(ActivityAlarm activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        AlarmData alarm = activity.viewModel.alarm;
        // The Alarm table does not generate its key and inserts replace, so a new alarm (id 0)
        // takes the next id after the highest stored one. getAll lists the highest id first.
        if (alarm.id == 0) {
            List<AlarmData> stored = AlarmRepository.database.getAlarmDao().getAll();
            alarm.id = stored.isEmpty() ? 1 : stored.get(0).id + 1;
        }
        // A one-time alarm that has rung carries the deletion mark; saving it arms it anew.
        alarm.markForDeletion = false;
        alarm.id = AlarmRepository.insert(alarm);
        AlarmScheduler.scheduleAlarm(alarm);
        return alarm;
    }
}

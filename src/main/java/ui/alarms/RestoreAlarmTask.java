package ui.alarms;

import java.util.List;
import java.util.Objects;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import diff.AdPosition;
import repository.AlarmRepository;
import app.support2.AsyncTasks;

/**
 * Undoes an alarm deletion: removes the pending ad position and stores the alarm again, returning
 * it as the task result.
 */
public final class RestoreAlarmTask implements AsyncTasks.Supplier {

    public final AlarmsFragment fragment;
    public final AlarmData alarm;

    @Override
    public final Object get() {
        List<AdPosition> positions = fragment.viewModel.adPositions;

        // Drop the first ad position that is marked as pending
        for (int i = 0; i < positions.size(); i++) {
            AdPosition position = positions.get(i);
            // State 1 marks a pending position; only the first match is removed.
            if (position.state == 1) {
                positions.remove(i);
                break;
            }
        }

        Objects.requireNonNull(fragment.viewModel);
        // The id from insert is written back so that later changes refer to the stored row.
        alarm.id = AlarmRepository.insert(alarm);
        // The delete cancelled the alarm, so the restored one is scheduled again.
        AlarmScheduler.scheduleAlarm(alarm);
        return alarm;
    }

    public RestoreAlarmTask(AlarmsFragment fragment, AlarmData alarm) {
        this.fragment = fragment;
        this.alarm = alarm;
    }
}

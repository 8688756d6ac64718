package refresh;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;

import diff.IndexedItem;
import ui.alarms.AlarmsViewModel;
import ui.alarms.AlarmViewHolder;

/**
 * Posted to the UI thread after an alarm was switched on or off from the list (kind 1). The
 * stored alarm replaces the list's copy, and the row's repetitions text is rebuilt, because a
 * one-shot alarm reads "once" only while it is off.
 */
public final class AlarmUpdater implements Runnable {
    public final int kind;
    public final AlarmViewHolder holder;
    public final AlarmsViewModel manager;
    public final AlarmData alarm;

    public AlarmUpdater(AlarmViewHolder holder, AlarmsViewModel manager, AlarmData alarm, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.manager = manager;
        this.alarm = alarm;
    }

    @Override
    public final void run() {
        for (IndexedItem item : manager.items) {
            if (item.kind == 2 && ((AlarmData) item.item).id == alarm.id) {
                item.item = alarm;
                break;
            }
        }
        holder.repetitionsView.setText(manager.describeRepetitions(alarm));
    }
}

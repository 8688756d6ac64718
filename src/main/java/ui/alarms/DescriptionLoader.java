/*
 * Builds an alarm's repetition text off the UI thread with describeRepetitions, then posts it to
 * the holder through TextUpdater on the UI thread.
 */
package ui.alarms;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import updates.TextUpdater;

public final class DescriptionLoader implements Runnable {
    public final AlarmAdapter adapter;
    public final AlarmData alarm;
    public final AlarmViewHolder holder;
    public DescriptionLoader(AlarmAdapter adapter, AlarmData alarm, AlarmViewHolder holder) {
        this.adapter = adapter; this.alarm = alarm; this.holder = holder; }

    @Override
    public final void run() {
        String desc = adapter.manager.describeRepetitions(alarm);
        adapter.fragment.requireActivity().runOnUiThread(new TextUpdater(holder, desc, 1));
    }
}

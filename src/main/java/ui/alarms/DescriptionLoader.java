package ui.alarms;

import model.AlarmData;
import updates.TextUpdater;

public final class DescriptionLoader implements Runnable {
    public final AlarmAdapter adapter;
    public final AlarmData alarm;
    public final AlarmViewHolder holder;
    public DescriptionLoader(AlarmAdapter adapter, AlarmData alarm, AlarmViewHolder holder) {
        this.adapter = adapter; this.alarm = alarm; this.holder = holder; }

    @Override
    public final void run() {
        // Built on the executor; only the UI thread may set the text, so TextUpdater applies it
        // there.
        String desc = adapter.manager.describeRepetitions(alarm);
        adapter.fragment.p0().runOnUiThread(new TextUpdater(holder, desc, 1));
    }
}

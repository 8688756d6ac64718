/*
 * Opens the ActivityAlarm editor through the fragment's navigator. AlarmsFragment sets it as the
 * click handler of its add button.
 */
package ui.alarms;

import android.view.View;

import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;


public final class AddAlarmClickListener implements View.OnClickListener {

    public final AlarmsFragment fragment;

    public AddAlarmClickListener(AlarmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigator.openEditorForType(fragment, ActivityAlarm.class);
    }
}

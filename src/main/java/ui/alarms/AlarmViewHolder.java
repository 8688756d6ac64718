/*
 * Holds the views of one alarm row and wires its clicks: a tap on the row opens the alarm editor,
 * and a tap on the switch runs ToggleAlarmTask through ClickListener kind 0.
 */
package ui.alarms;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

import app.screens.AdFragment;
import app.screens.SwipeDeleteViewHolder;

public class AlarmViewHolder extends SwipeDeleteViewHolder implements View.OnClickListener {

    public TextView nameView;
    public TextView timeView;
    public TextView repetitionsView;
    public SwitchCompat stateSwitch;
    public AdFragment fragment;

    public AlarmViewHolder(@NonNull View item, AdFragment fragment, AlarmsViewModel alarmManager) {
        super(item);
        this.fragment = fragment;
        item.setOnClickListener(this);
        nameView = item.findViewById(R.id.textView_alarmName);
        timeView = item.findViewById(R.id.textView_alarmTime);
        repetitionsView = item.findViewById(R.id.textView_alarmRepetitions);
        stateSwitch = item.findViewById(R.id.switch_alarmState);
        stateSwitch.setOnClickListener(new ClickListener(this, alarmManager, fragment, 0));
    }

    @Override
    public void onClick(View view) {
        // The row's tag holds the alarm id, set in AlarmAdapter.onBindViewHolder, and is passed to
        // the navigator as the alarm to edit.
        fragment.navigator.openForEdit(fragment, (Long) view.getTag(), ActivityAlarm.class);
    }
}

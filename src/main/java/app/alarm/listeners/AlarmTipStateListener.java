package app.alarm.listeners;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

import app.support2.Prefs;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import java.util.Objects;

/**
 * Advances the alarm tip step when the tip prompt is finished or dismissed, and ignores other states.
 */
public final class AlarmTipStateListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final boolean openTimeDialog;
    public final int alarmId;
    public final ActivityAlarm activity;
    public AlarmTipStateListener(ActivityAlarm activity, int alarmId, boolean openTimeDialog) {
        this.activity = activity;
        this.alarmId = alarmId;
        this.openTimeDialog = openTimeDialog;
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt alarmTimeDialog, int state) {
        int currentId = this.alarmId;
        boolean open = this.openTimeDialog;
        Objects.requireNonNull(activity);
        if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
            // For example, an alarmId of 2 stores step 3 both in memory and in preferences.
            int id = currentId + 1;
            App.tipAlarmStep = id;
            Prefs.setTipAlarmStep(id);
            // Cleared so that ShowAlarmTipTask may open a new prompt.
            activity.activeDialog = null;
            // Finishing without openTimeDialog advances the step but schedules nothing.
            if (state == MaterialTapTargetPrompt.STATE_DISMISSED || open) {
                activity.scheduleTip(id, 0);
            }
        }
    }
}

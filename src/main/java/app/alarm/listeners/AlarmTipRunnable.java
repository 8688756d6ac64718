/*
 * Picks the tip for one step of the alarm editor walkthrough and passes it to the activity's
 * showTip. A fieldIndex from 0 to 3 selects the target view (name field, time text, repeat switch
 * or save button), the title and explanation strings, the button flags and a ConfirmCallback that
 * scrolls the form. Any other index shows nothing, and nothing is shown once the activity is
 * destroyed.
 */
package app.alarm.listeners;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import callbacks.SaveScrollCallback;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

import callbacks.ConfirmCallback;

public final class AlarmTipRunnable implements Runnable {
    public final int fieldIndex;
    public final ActivityAlarm activity;
    public AlarmTipRunnable(ActivityAlarm activity, int fieldIndex) {
        this.activity = activity;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public final void run() {
        // The runnable may run after the activity has been destroyed, so the lifecycle is checked
        // when it runs rather than when it is created.
        if (activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            // These defaults are step 0's tip, and each of steps 1 to 3 overwrites every one of
            // them below.
            View customView = activity.nameEditText;
            int title = R.string.tip_alarmName;
            int description = R.string.tip_alarmNameExplanation;
            boolean positiveButton = true;
            boolean customAnimation = false;
            boolean nextButton = false;
            ConfirmCallback confirmCallback = new ScrollToTopCallback(activity);
            if (fieldIndex != 0) {
                if (fieldIndex != 1) {
                    if (fieldIndex != 2) {
                        if (fieldIndex != 3) {
                            return;
                        }
                        // Step 3 is the only step without a positive button; it offers just the
                        // next button.
                        customView = activity.saveButton;
                        title = R.string.tip_alarmSave;
                        description = R.string.tip_alarmSaveExplanation;
                        customAnimation = false;
                        positiveButton = false;
                        nextButton = true;
                        confirmCallback = new SaveScrollCallback(activity);
                    } else {
                        customView = activity.repeatSwitch;
                        title = R.string.tip_alarmRepeat;
                        description = R.string.tip_alarmRepeatExplanation;
                        // Step 2 is the only step that turns customAnimation on.
                        customAnimation = true;
                        positiveButton = true;
                        nextButton = true;
                        confirmCallback = new ScrollBelowTimeCallback(activity);
                    }
                } else {
                    customView = activity.timeTextView;
                    title = R.string.tip_alarmTime;
                    description = R.string.tip_alarmTimeExplanation;
                    customAnimation = false;
                    positiveButton = true;
                    nextButton = true;
                    // Its beforeShow scrolls the form to the name field's bottom edge.
                    confirmCallback = new ScrollBelowNameCallback(activity);
                }
            }

            activity.showTip(customView, fieldIndex, title, description,
                    positiveButton, customAnimation, nextButton, confirmCallback);
        }
    }
}

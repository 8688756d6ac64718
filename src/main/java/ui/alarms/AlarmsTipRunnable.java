/*
 * Picks the anchor view and texts for one tip step and passes them to AlarmsFragment.showTip. Step
 * 0 points at the add button, step 1 at the enable switch of the first visible alarm row, and step
 * 2 at that whole row. Any other step, a detached fragment or a missing row shows nothing.
 */
package ui.alarms;

import android.view.View;

import com.solriren.bloodpressureapp.R;

public final class AlarmsTipRunnable implements Runnable {

    public final int tipType;
    public final AlarmsFragment fragment;

    @Override
    public final void run() {
        int tipType = this.tipType;
        // The run is delayed on the executor, so the fragment may have been detached in the
        // meantime.
        if (fragment.isAdded()) {
            View tipView;
            int title;
            int message;
            boolean scheduleNext;
            boolean fromSwitch;
            if (tipType != 0) {
                int index;
                if (tipType != 1) {
                    if (tipType != 2) {
                        return;
                    }

                    // An index of -1 (RecyclerView.NO_POSITION) means no row is visible, so no tip
                    // is shown.
                    index = fragment.layoutManager.findFirstVisibleItemPosition();
                    if (index <= -1) {
                        return;
                    }

                    // Skip to the next row when the first visible one is not an alarm
                    if (fragment.adapter.getItemViewType(index) != 1) {
                        // If row 0 is an ad slot, the tip targets row 1. Only one row is skipped,
                        // and the type of the next row is not checked.
                        ++index;
                    }

                    tipView = fragment.layoutManager.findViewByPosition(index);
                    // findViewByPosition gives null when the row at that index is not laid out.
                    if (tipView == null) {
                        return;
                    }

                    title = R.string.tip_editAlarm;
                    message = R.string.tip_editAlarmExplanation;
                    scheduleNext = true;
                    fromSwitch = true;
                } else {
                    index = fragment.layoutManager.findFirstVisibleItemPosition();
                    if (index <= -1) {
                        return;
                    }

                    if (fragment.adapter.getItemViewType(index) != 1) {
                        ++index;
                    }

                    View itemView = fragment.layoutManager.findViewByPosition(index);
                    if (itemView == null) {
                        return;
                    }

                    // Step 1 anchors on the row's enable switch rather than on the whole row.
                    tipView = itemView.findViewById(R.id.switch_alarmState);
                    title = R.string.tip_editAlarmEnabled;
                    message = R.string.tip_editAlarmEnabledExplanation;
                    scheduleNext = true;
                    fromSwitch = true;
                }
            } else {
                tipView = fragment.addButton;
                title = R.string.tip_addAlarm;
                message = R.string.tip_addAlarmExplanation;
                scheduleNext = false;
                fromSwitch = false;
            }

            // fromSwitch is passed as checkedIcon, so steps 1 and 2 get a rectangle focal and step
            // 0 a circle. Only steps 1 and 2 schedule the next tip when finished.
            fragment.showTip(tipView, tipType, title, message, fromSwitch, scheduleNext);
        }

    }

    public AlarmsTipRunnable(AlarmsFragment fragment, int tipType) {
        this.fragment = fragment;
        this.tipType = tipType;
    }
}

package callbacks;

import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

/**
 * Before the save tip: scrolls the alarm editor to its end, so no field is left under the save
 * button the tip points at.
 */
public class SaveScrollCallback implements ConfirmCallback {
    public final ActivityAlarm activity;

    public SaveScrollCallback(ActivityAlarm activity) {
        this.activity = activity;
    }

    @Override
    public void beforeShow() {
        // setScrollY is clamped to the scroll range, so the content height scrolls to the bottom.
        this.activity.mainContentScrollView.setScrollY(this.activity.mainContentScrollView.getChildAt(0).getHeight());
    }

    @Override
    public void onHidden() {}
}

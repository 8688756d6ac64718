/*
 * Tip callback that scrolls the editor's main scroll view back to the top before a prompt shows;
 * it serves the name-field tip, and hiding does nothing.
 */
package app.alarm.listeners;

import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

import callbacks.ConfirmCallback;

public class ScrollToTopCallback implements ConfirmCallback {
    public final ActivityAlarm activity;
    public ScrollToTopCallback(ActivityAlarm activity) {
        this.activity = activity;
    }

    @Override
    public void beforeShow() {
        this.activity.mainContentScrollView.setScrollY(0);
    }

    @Override
    public void onHidden() {}
}

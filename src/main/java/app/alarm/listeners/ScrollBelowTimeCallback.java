/*
 * Tip callback that scrolls the editor's main scroll view to the time text's bottom edge before a
 * prompt shows; hiding does nothing.
 */
package app.alarm.listeners;

import android.graphics.Rect;

import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;

import callbacks.ConfirmCallback;

public class ScrollBelowTimeCallback implements ConfirmCallback {
    public final ActivityAlarm activity;
    public ScrollBelowTimeCallback(ActivityAlarm activity) {
        this.activity = activity;
    }

    @Override
    public void beforeShow() {
        Rect bounds = new Rect();
        // getHitRect fills bounds in the parent's coordinates, and their bottom becomes the
        // vertical scroll offset.
        this.activity.timeTextView.getHitRect(bounds);
        this.activity.mainContentScrollView.setScrollY(bounds.bottom);
    }

    @Override
    public void onHidden() {}
}

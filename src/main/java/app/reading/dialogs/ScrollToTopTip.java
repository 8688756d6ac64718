/*
 * Used by ReadingTipRunnable for step 0, whose target is the systolic list. ShowReadingTipTask
 * calls beforeShow just before showing the prompt, and onHidden has no effect.
 */
package app.reading.dialogs;

import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import callbacks.ConfirmCallback;

public class ScrollToTopTip implements ConfirmCallback {

    public final ActivityReading reading;

    public ScrollToTopTip(ActivityReading reading) {
        this.reading = reading;
    }

    /** Scrolls the content back to the top. */
    @Override
    public void beforeShow() {
        reading.contentScroll.setScrollY(0);
    }

    @Override
    public void onHidden() { }
}

/*
 * Callback for the tags tip that scrolls the content to savedScrollPosition before the tip shows
 * and does nothing when hidden. ReadingTipRunnable sets that position before creating it.
 */
package app.reading.dialogs;

import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import callbacks.ConfirmCallback;

public class ScrollToSavedPositionTipSimple implements ConfirmCallback {

    public final ActivityReading reading;

    public ScrollToSavedPositionTipSimple(ActivityReading reading) {
        this.reading = reading;
    }

    @Override
    public void beforeShow() {
        reading.contentScroll.setScrollY(reading.savedScrollPosition);
    }

    @Override
    public void onHidden() {
    }
}

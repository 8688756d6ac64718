/*
 * Callback for the time tip that scrolls the reading content to savedScrollPosition before the tip
 * shows; onHidden does nothing. The position must already be set, because unboxing null throws.
 */
package app.reading.dialogs;

import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import callbacks.ConfirmCallback;

public class ScrollToSavedPositionTipOther implements ConfirmCallback {

    public final ActivityReading reading;

    public ScrollToSavedPositionTipOther(ActivityReading reading) {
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

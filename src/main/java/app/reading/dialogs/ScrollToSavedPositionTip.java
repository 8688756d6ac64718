package app.reading.dialogs;

import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import callbacks.ConfirmCallback;

public class ScrollToSavedPositionTip implements ConfirmCallback {

    public final ActivityReading reading;

    public ScrollToSavedPositionTip(ActivityReading reading) {
        this.reading = reading;
    }

    /**
     * savedScrollPosition must be set first, because unboxing null throws. ReadingTipRunnable
     * fills it before creating this callback.
     */
    @Override
    public void beforeShow() {
        reading.contentScroll.setScrollY(reading.savedScrollPosition);
    }

    @Override
    public void onHidden() {
    }
}

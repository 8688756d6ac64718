package tips;

import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import callbacks.ConfirmCallback;

/**
 * Callback for the save tip of the reading editor: the content scrolls to the saved position, as
 * for the date, time and tags tips, before the save button is pointed at.
 */
public class SaveTipCallback implements ConfirmCallback {

    public final ActivityReading reading;

    public SaveTipCallback(ActivityReading reading) {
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

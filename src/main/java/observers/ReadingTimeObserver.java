package observers;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

/**
 * Shows the reading editor's time text on its time button.
 */
public final class ReadingTimeObserver implements Observer<String> {
    public final ActivityReading activity;

    public ReadingTimeObserver(ActivityReading activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String time) {
        activity.timeButton.setText(time);
    }
}

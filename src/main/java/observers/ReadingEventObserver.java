package observers;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

/**
 * Shows the reading editor's time text on its time button.
 */
public final class ReadingEventObserver implements Observer<String> {
    public final ActivityReading activity;

    public ReadingEventObserver(ActivityReading activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String time) {
        activity.timeButton.setText(time);
    }
}

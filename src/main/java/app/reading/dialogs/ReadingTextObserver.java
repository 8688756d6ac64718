/*
 * Lifecycle observer that casts each emitted value to String and writes it onto the reading
 * screen's tag button. A non-String value throws ClassCastException.
 */
package app.reading.dialogs;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

public final class ReadingTextObserver implements Observer {
    public final ActivityReading reading;

    public ReadingTextObserver(ActivityReading reading) {
        this.reading = reading;
    }

    @Override
    public final void onChanged(Object object) {
        reading.tagButton.setText((String) object);
    }
}

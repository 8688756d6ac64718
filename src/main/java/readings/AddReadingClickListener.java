package readings;

import android.view.View;

import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

/**
 * The add button of the readings tab: opens the reading editor for a new reading.
 */
public final class AddReadingClickListener implements View.OnClickListener {
    public final ReadingsFragment fragment;

    public AddReadingClickListener(ReadingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigator.openEditorForType(fragment, ActivityReading.class);
    }
}

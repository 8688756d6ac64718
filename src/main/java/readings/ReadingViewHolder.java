/*
 * Holds one reading card. It caches the card's texts, measurement button and tag chip group at
 * creation, and opens that reading for editing when the card is clicked. The reading id travels in
 * the card view's tag, so the adapter must set that tag before any click arrives.
 */
package readings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.chip.ChipGroup;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import app.screens.AdFragment;
import app.screens.SwipeDeleteViewHolder;

public class ReadingViewHolder extends SwipeDeleteViewHolder implements View.OnClickListener {
    public TextView systolicText, diastolicText, classificationText, pulseText, dateText, timeText;
    public AppCompatButton measurementContainer;
    public ChipGroup tagsGroup;
    public AdFragment fragment;

    public ReadingViewHolder(final View v, AdFragment navFrag) {
        super(v);
        this.fragment = navFrag;
        // The whole card view is the click target, so a press anywhere on the card reaches
        // onClick.
        v.setOnClickListener(this);

        measurementContainer = v.findViewById(R.id.view_measurement_container);
        systolicText = v.findViewById(R.id.textView_systolic);
        diastolicText = v.findViewById(R.id.textView_diastolic);
        classificationText = v.findViewById(R.id.textView_bloodPressureClass);
        pulseText = v.findViewById(R.id.textView_beatsPerMinute);
        dateText = v.findViewById(R.id.textView_date);
        timeText = v.findViewById(R.id.textView_time);
        tagsGroup = v.findViewById(R.id.chipGroup_tags);
    }

    @Override
    public void onClick(View v) {
        // The tag must hold the reading id as a Long; any other object makes this cast throw
        // ClassCastException.
        fragment.navigator.openForEdit(fragment, (Long) v.getTag(), ActivityReading.class);
    }
}

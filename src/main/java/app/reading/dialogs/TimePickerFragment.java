package app.reading.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.solriren.bloodpressureapp.R;

import org.joda.time.LocalTime;

/**
 * time comes from the constructor or from saved state; the no-arg constructor alone leaves it
 * null.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    public LocalTime time;

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Retrieve values from restored block
            time = new LocalTime(savedInstanceState.getLong("initial_time"));
        }

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(requireContext(), R.style.AppTheme_DialogTheme, this, time.getHourOfDay(),
                time.getMinuteOfHour(), false);
    }

    /**
     * The key "initial_time" must match the one read in onCreateDialog.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Store the time as today's instant
        LocalTime currentTime = time;
        outState.putLong("initial_time", currentTime.toDateTimeToday().getMillis());
    }

    @Override public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Tag the picker and forward the selection to the target fragment
        timePicker.setTag(getTag());
        ((TimePickerDialog.OnTimeSetListener) getActivity()).onTimeSet(timePicker, hour, minute);
    }

    public TimePickerFragment() {
        setRetainInstance(true);
    }

    @Override public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwarded only when the target listens for dismissal.
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }

    /**
     * @param time Time to display in dialog
     */
    public TimePickerFragment(LocalTime time) {
        setRetainInstance(true);
        this.time = time;
    }
}

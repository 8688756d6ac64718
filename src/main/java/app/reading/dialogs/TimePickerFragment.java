package app.reading.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.solriren.bloodpressureapp.R;

/**
 * time comes from the constructor or from saved state; the no-arg constructor alone leaves it
 * null.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    public kd.p_2 time;

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Retrieve values from restored block
            time = new kd.p_2(savedInstanceState.getLong("initial_time"), md.t.q0());
        }

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(t(), R.style.AppTheme_DialogTheme, this, time.o(),
                time.r(), false);
    }

    /**
     * The key "initial_time" must match the one read in onCreateDialog.
     */
    @Override public void f0(Bundle outState) {
        super.f0(outState);

        // Store the time as today's instant
        kd.p_2 currentTime = time;
        androidx.fragment.app.v_2 chronology = currentTime.u.j0(null);
        long millis = chronology.b0(currentTime, System.currentTimeMillis());
        outState.putLong("initial_time", new kd.a_2(millis, chronology).t_2);
    }

    @Override public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Tag the picker and forward the selection to the target fragment
        timePicker.setTag(Q);
        ((TimePickerDialog.OnTimeSetListener)q()).onTimeSet(timePicker, hour, minute);
    }

    public TimePickerFragment() {
        C0(true);
    }

    @Override public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwarded only when the target listens for dismissal.
        if (q() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) q()).onDismiss(dialog);
        }
    }

    /**
     * @param time Time to display in dialog
     */
    public TimePickerFragment(kd.p_2 time) {
        C0(true);
        this.time = time;
    }
}

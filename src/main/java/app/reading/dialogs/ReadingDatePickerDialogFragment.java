package app.reading.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.util.Date;

import clock.Clock;
import dates.AppStatus;

public class ReadingDatePickerDialogFragment extends DialogFragment {

    public AppStatus selectedDate;

    public ReadingDatePickerDialogFragment() {
        C0(true);
    }

    /**
     * The no-argument constructor leaves selectedDate null, so it only works when saved state
     * restores a date.
     */
    public ReadingDatePickerDialogFragment(AppStatus date) {
        C0(true);
        this.selectedDate = date;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Restore state
        if (savedInstanceState != null) {
            // Restores the millis that f0 stored under "initial_date".
            long initialDate = savedInstanceState.getLong("initial_date");
            this.selectedDate = new AppStatus(initialDate, Clock.getDefault());
        }

        // DatePickerDialog months are zero-based, while getMonth is one higher, so March given as
        // 3 becomes 2.
        DatePickerDialog dialog = new DatePickerDialog(t(), R.style.AppTheme_DialogTheme, (DatePickerDialog.OnDateSetListener) q(), selectedDate.getYear(), selectedDate.getMonth() - 1, selectedDate.getDay());
        dialog.getDatePicker().setTag(Q);
        dialog.getDatePicker().setMinDate(App.minReadingDate.toDate().getTime());
        // The max is fixed to the current time when the dialog is built, so future dates can't be
        // picked.
        dialog.getDatePicker().setMaxDate(new Date().getTime());

        return dialog;
    }

    @Override
    public void f0(Bundle outState) {
        super.f0(outState);

        // selectedDate must be non-null here, or saving state throws.
        outState.putLong("initial_date", selectedDate.toDate().getTime());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (q() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener)q()).onDismiss(dialog);
        }
    }
}

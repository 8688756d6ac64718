/*
 * Date picker for a reading. It starts on selectedDate, allows only dates from App.startDate up to
 * the current moment, and reports the choice to the host activity. The host must implement
 * OnDateSetListener, or the cast throws. The date crosses recreation as epoch milliseconds under
 * initial_date.
 */
package app.reading.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.util.Date;

import org.joda.time.LocalDate;

public class ReadingDatePickerDialogFragment extends DialogFragment {

    public LocalDate selectedDate;

    public ReadingDatePickerDialogFragment() {
        setRetainInstance(true);
    }

    public ReadingDatePickerDialogFragment(LocalDate date) {
        setRetainInstance(true);
        this.selectedDate = date;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Restore state
        if (savedInstanceState != null) {
            long initialDate = savedInstanceState.getLong("initial_date");
            // LocalDate built from epoch milliseconds; onSaveInstanceState always writes this key,
            // so a restored bundle carries the last selectedDate.
            this.selectedDate = new LocalDate(initialDate);
        }

        // selectedDate must be set by the constructor or the bundle. Joda months run 1 to 12 while
        // DatePickerDialog expects 0 to 11, so March is 3 in LocalDate and 2 here.
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), R.style.AppTheme_DialogTheme, (DatePickerDialog.OnDateSetListener) getActivity(), selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth());
        dialog.getDatePicker().setTag(getTag());
        dialog.getDatePicker().setMinDate(App.startDate.toDate().getTime());
        dialog.getDatePicker().setMaxDate(new Date().getTime());

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("initial_date", selectedDate.toDate().getTime());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }
}

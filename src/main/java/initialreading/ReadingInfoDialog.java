/*
 * Shows a plain message dialog explaining how a new reading can be prefilled, with a single OK
 * button.
 */
package initialreading;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solriren.bloodpressureapp.R;

/**
 * Explains the three ways a new reading can be prefilled.
 */
public class ReadingInfoDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // OK has no listener, so it only closes the dialog; nothing is stored.
        return new AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialogTheme)
                .setTitle(R.string.initial_reading)
                .setMessage(R.string.initial_reading_info)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}

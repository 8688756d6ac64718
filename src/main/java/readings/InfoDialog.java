/*
 * Builds an alert dialog from a layout, with one OK button that only closes it. When the dialog is
 * dismissed, the same callback is passed on to the target fragment if that fragment listens for
 * dismissals.
 */
package readings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solriren.bloodpressureapp.R;

/**
 * Explains blood pressure and its classes. Closing it tells the readings tab, which resumes its
 * tips.
 */
public class InfoDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity(), R.style.AppTheme_AlertDialogTheme)
                .setTitle(R.string.bp_info_title)
                .setView(R.layout.dialog_bp_info)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getTargetFragment is null when no target was set; the instanceof check then fails, so
        // nothing is forwarded.
        if (getTargetFragment() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getTargetFragment()).onDismiss(dialog);
        }
    }
}

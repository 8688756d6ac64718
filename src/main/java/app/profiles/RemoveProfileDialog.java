/*
 * Confirmation dialog for removing one profile. The profile arrives through the constructor, is
 * written to the saved state and is rebuilt from it when the dialog is recreated. The Remove
 * button hands the dialog to RemoveConfirmListener, which reads the profile back from it when
 * clicked. Dismissal is passed on to the activity when it listens for it.
 */
package app.profiles;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solriren.bloodpressureapp.R;

import com.solriren.bloodpressureapp.model.database.entity.Profile;

/**
 * Remove profile confirmation dialog.
 */
public class RemoveProfileDialog extends DialogFragment
{
    public static final int defaultValue = 0;

    /**
     * Set by the constructor or rebuilt in onCreateDialog. onSaveInstanceState reads it without a
     * null check, so it must be set by then.
     */
    public Profile profile;

    /**
     * No-argument constructor used when the fragment is recreated; onCreateDialog then rebuilds
     * the profile.
     */
    public RemoveProfileDialog()
    {
        setCancelable(true);
    }

    public RemoveProfileDialog(Profile profile)
    {
        this.profile = profile;
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Restore dialog on rotate.
        if (savedInstanceState != null)
        {
            // Unlike the edit dialog, any saved state triggers the rebuild, with no flag. Missing
            // keys would give 0, null and false.
            profile = new Profile();
            profile.profileId = savedInstanceState.getLong("remove_profile_id");
            profile.name = savedInstanceState.getString("remove_profile_name");
            profile.selected = savedInstanceState.getBoolean("remove_profile_selected");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_AlertDialogTheme);
        builder.setView(requireActivity().getLayoutInflater().inflate(R.layout.dialog_remove_profiles, null));

        // The listener holds this dialog rather than the profile, so it uses whatever profile the
        // dialog has at click time, including a rebuilt one.
        builder.setPositiveButton(R.string.remove, new RemoveConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, null);

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Save profile state on rotate.
        outState.putLong("remove_profile_id", profile.profileId);
        // The remove_ prefix keeps these keys apart from the edit dialog's keys.
        outState.putString("remove_profile_name", profile.name);
        outState.putBoolean("remove_profile_selected", profile.selected);
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Forwarded only when the hosting activity implements the listener.
        if (getActivity() instanceof DialogInterface.OnDismissListener)
        {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }
}

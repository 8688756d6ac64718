/*
 * Dialog for adding a profile (when it holds none) or editing an existing one. onCreateDialog
 * builds the view and buttons. onStart then takes over the Save button so that an empty name keeps
 * the dialog open, and a non-empty name is saved on App.executor through SaveProfileCallable,
 * whose handle goes into AsyncTasks.task. In edit mode the profile's fields are written to the
 * saved state and rebuilt from it when the dialog is recreated. Dismissal is passed on to the
 * activity if it listens for it.
 */
package app.profiles;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import com.solriren.bloodpressureapp.model.database.entity.Profile;
import app.support2.AnalyticsEvent;
import app.support2.AsyncTasks;
import com.google.android.gms.tasks.Tasks;

/**
 * Add or edit profile dialog.
 */
public class EditProfileDialog extends DialogFragment
{
    /**
     * Null means add mode; otherwise this is the profile being edited, which SaveProfileCallable
     * reads and changes on a background thread.
     */
    public Profile profile;
    /**
     * Set in onCreateDialog and read by the Save handler attached in onStart.
     */
    public EditText nameInput;

    /**
     * No-argument constructor used when the fragment is recreated; the profile then comes back
     * from the saved state.
     */
    public EditProfileDialog()
    {
        setCancelable(true);
    }

    public EditProfileDialog(Profile profile)
    {
        this.profile = profile;
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Restore dialog on rotate.
        if (savedInstanceState != null && savedInstanceState.getBoolean("edit_profile", false))
        {
            // The flag is stored only when a profile existed, so a recreated add dialog keeps a
            // null profile. A profile rebuilt here is a new object that carries the saved id, name
            // and selection.
            profile = new Profile();
            profile.profileId = savedInstanceState.getLong("profile_id");
            profile.name = savedInstanceState.getString("profile_name");
            profile.selected = savedInstanceState.getBoolean("profile_selected");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_AlertDialogTheme);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_edit_profiles, null);
        nameInput = view.findViewById(R.id.editText_editProfileName);
        builder.setView(view);

        // Registering a positive button makes the Save button appear, so onStart can attach its
        // own handler to it.
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // Replaced by the button listener set in e0().
                App.logEvent(AnalyticsEvent.act_profiles_saved, null);
            }
        });

        // With a null listener, Cancel only closes the dialog.
        builder.setNegativeButton(R.string.cancel, null);

        // Edit mode only: sets the title, fills in the current name and adds the Remove button.
        if (profile != null)
        {
            Toolbar toolbar = view.findViewById(R.id.toolbar_dialog_edit_profiles);
            toolbar.setTitle(getString(R.string.edit_profile));
            nameInput.setText(profile.name);
            builder.setNeutralButton(R.string.remove, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // We cannot delete active profile.
                    if (!profile.selected)
                    {
                        // Shown through the parent fragment manager. The Remove button still
                        // closes this dialog, as any AlertDialog button does.
                        new RemoveProfileDialog(profile).show(getParentFragmentManager(), "remove_profile");
                    }
                    else
                    {
                        Toast.makeText(getContext(), R.string.selected_profile_not_removed, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return builder.create();
    }

    /**
     * Avoid to close dialog if input string is empty.
     */
    @Override
    public void onStart()
    {
        // By onStart the dialog exists, so getButton returns the real button. Replacing its click
        // listener stops AlertDialog from closing the dialog on its own, so the dialog stays open
        // unless dismiss is called.
        super.onStart();
        final AlertDialog dialog = (AlertDialog) getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String name = nameInput.getText().toString();
                // An empty name leaves the dialog open with nothing saved; a name made only of
                // spaces passes this check.
                if (!name.equals(""))
                {
                    // The save runs on App.executor, and the toast and dismiss follow at once,
                    // before the save finishes.
                    AsyncTasks.task = Tasks.call(App.executor, new SaveProfileCallable(EditProfileDialog.this, name));
                    Toast.makeText(getContext(), R.string.profile_saved, Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Save profile state on rotate.
        if (profile != null)
        {
            // This flag tells onCreateDialog to rebuild the profile; nothing is stored in add
            // mode.
            outState.putBoolean("edit_profile", true);
            outState.putLong("profile_id", profile.profileId);
            outState.putString("profile_name", profile.name);
            outState.putBoolean("profile_selected", profile.selected);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Forwarded only when the hosting activity implements the listener; otherwise the
        // dismissal goes no further.
        if (getActivity() instanceof DialogInterface.OnDismissListener)
        {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }
}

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

import app.model.Profile;
import app.support2.AnalyticsEvent;
import app.support2.AsyncTasks;
import app.tasks.AsyncValues;

/**
 * Add or edit profile dialog.
 */
public class EditProfileDialog extends DialogFragment
{
    /**
     * Null means add mode. Non-null means edit mode, which also shows the Remove button.
     */
    public Profile profile;
    public EditText nameInput;

    /**
     * The framework recreates the fragment through this constructor. The profile then comes back
     * from the saved state in onCreateDialog.
     */
    public EditProfileDialog()
    {
        C0(true);
    }

    public EditProfileDialog(Profile profile)
    {
        this.profile = profile;
        C0(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Restore dialog on rotate.
        if (savedInstanceState != null && savedInstanceState.getBoolean("edit_profile", false))
        {
            // Only the fields written in f0 are restored, into a fresh Profile rather than the
            // original object.
            profile = new Profile();
            profile.id = savedInstanceState.getLong("profile_id");
            profile.name = savedInstanceState.getString("profile_name");
            profile.selected = savedInstanceState.getBoolean("profile_selected");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(q(), R.style.AppTheme_AlertDialogTheme);
        View view = p0().getLayoutInflater().inflate(R.layout.dialog_edit_profiles, null);
        nameInput = view.findViewById(R.id.editText_editProfileName);
        builder.a.q = view;

        builder.d(R.string.save, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // Replaced by the button listener set in e0().
                App.logEvent(AnalyticsEvent.act_profiles_saved, null);
            }
        });

        builder.b(R.string.cancel, null);

        if (profile != null)
        {
            Toolbar toolbar = view.findViewById(R.id.toolbar_dialog_edit_profiles);
            toolbar.setTitle(L(R.string.edit_profile));
            nameInput.setText(profile.name);
            builder.c(R.string.remove, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // We cannot delete active profile.
                    if (!profile.selected)
                    {
                        // The selected flag is the one captured when the dialog was built or
                        // restored. It is not read again from the database.
                        new RemoveProfileDialog(profile).J0(C(), "remove_profile");
                    }
                    else
                    {
                        Toast.makeText(t(), R.string.selected_profile_not_removed, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return builder.a();
    }

    /**
     * Avoid to close dialog if input string is empty.
     */
    @Override
    public void e0()
    {
        X = true;
        final AlertDialog dialog = (AlertDialog) A0;
        // Replacing the positive button's listener here keeps the dialog open on empty input
        // instead of letting the button dismiss it.
        dialog.c(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String name = nameInput.getText().toString();
                // Only the exact empty string is rejected. A name of spaces passes and is saved.
                if (!name.equals(""))
                {
                    // The save runs on App.executor, and the toast and dismissal happen without
                    // waiting for it to finish.
                    AsyncTasks.task = AsyncValues.submit(App.executor, new SaveProfileCallable(EditProfileDialog.this, name));
                    Toast.makeText(t(), R.string.profile_saved, Toast.LENGTH_SHORT).show();
                    G0(false, false);
                }
            }
        });
    }

    @Override
    public void f0(Bundle outState)
    {
        super.f0(outState);

        // Save profile state on rotate.
        if (profile != null)
        {
            // This flag marks edit mode for the restore step. In add mode nothing is stored, and
            // the dialog comes back in add mode.
            outState.putBoolean("edit_profile", true);
            outState.putLong("profile_id", profile.id);
            outState.putString("profile_name", profile.name);
            outState.putBoolean("profile_selected", profile.selected);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Passes the dismissal on to the host when it implements OnDismissListener.
        if (q() instanceof DialogInterface.OnDismissListener)
        {
            ((DialogInterface.OnDismissListener) q()).onDismiss(dialog);
        }
    }
}

/*
 * Dialog that explains one analysis measurement type from a title and an explanation string
 * resource id. Both ids go into the saved state and are read back when the dialog is built, so an
 * instance recreated through the empty constructor shows the same texts. The inflated layout
 * serves as the custom title, and the OK button only closes the dialog.
 */
package analysis;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.solriren.bloodpressureapp.R;

/**
 * Use this Fragment to provide details for each analysis measurement type.
 */
public class StatusInfoDialogFragment extends DialogFragment {

    public int title;
    public int explanation;

    // Used by the fragment manager when it recreates the dialog; the ids come back from the
    // saved state.
    public StatusInfoDialogFragment() {}

    public StatusInfoDialogFragment(@StringRes int titleRes, @StringRes int extraRes) {
        // Retaining the instance keeps these fields across configuration changes as well.
        setRetainInstance(true);
        title = titleRes;
        explanation = extraRes;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_AlertDialogTheme);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_status_info, null);

        // State is null on first creation, so the constructor values are used.
        if (savedInstanceState != null) {
            title = savedInstanceState.getInt("title");
            explanation = savedInstanceState.getInt("explanation");
        }

        Toolbar titleView = view.findViewById(R.id.toolbar_dialog_status);
        titleView.setTitle(title);
        TextView explanationText = view.findViewById(R.id.textView_status_info);
        // Both setters treat the ints as string resource ids.
        explanationText.setText(explanation);

        builder.setCustomTitle(view);
        builder.setPositiveButton(R.string.ok, null);

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("title", title);
        outState.putInt("explanation", explanation);

        super.onSaveInstanceState(outState);
    }
}

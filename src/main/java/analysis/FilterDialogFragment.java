package analysis;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.solriren.bloodpressureapp.R;

/**
 * Provides multi-measurement analysis selection to generate on reports
 */

public class FilterDialogFragment extends DialogFragment {
    public static final int defaultRequestCode = 0;

    public FilterDialogFragment() {}

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Instantiates a filter dialog designed from XML layout
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_report_filtered, null);
        // Loads the ViewModel shared with the parent fragment
        final AnalysisViewModel viewModel = new ViewModelProvider(requireParentFragment()).get(AnalysisViewModel.class);
        // Initializes builder
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AppTheme_AlertDialogTheme)
                .setView(view)
                .setNeutralButton(R.string.reset, null)
                .setView(view)
                .setNegativeButton(R.string._continue_, null);

        // Obtains dialog from builder
        final AlertDialog dialog = builder.create();

        // Creates listener to intercept click and define custom behavior
        DialogInterface.OnShowListener showListener = new FilterDialogShowListener(this, dialog, viewModel);

        // Click handling can only be attached after show, when the buttons exist.
        dialog.setOnShowListener(showListener);

        return dialog;
    }
}

/*
 * Wires the filter dialog's buttons when it is shown, since AlertDialog buttons are only available
 * then: neutral resets the filter, and negative opens the report, marked with a premium icon for
 * non-premium users.
 */
package analysis;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

public final class FilterDialogShowListener implements DialogInterface.OnShowListener {
	public final FilterDialogFragment filterDialog;
	public final AlertDialog dialog;
	public final AnalysisViewModel viewModel;

	public FilterDialogShowListener(FilterDialogFragment filterDialog, AlertDialog dialog, AnalysisViewModel viewModel) {
		this.filterDialog = filterDialog;
		this.dialog = dialog;
		this.viewModel = viewModel;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		// Setting listeners directly on the buttons replaces the default auto-dismiss, so each
		// click handler decides whether the dialog closes.
		this.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new ResetFilterClickListener(filterDialog, viewModel));
		Button reportButton = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (!App.isPremium()) {
			reportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_premium, 0, 0, 0);
		}
		reportButton.setOnClickListener(new ConfirmFilterClickListener(filterDialog, viewModel));
	}
}

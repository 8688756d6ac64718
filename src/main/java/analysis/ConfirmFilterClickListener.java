/*
 * Click handler for the filter dialog's report button: it asks the stats config to open the report
 * and dismisses the dialog only for premium users, since others get the premium explanation
 * instead.
 */
package analysis;

import android.view.View;

import com.solriren.bloodpressureapp.core.App;

public final class ConfirmFilterClickListener implements View.OnClickListener {
	public final FilterDialogFragment filterFragment;
	public final AnalysisViewModel viewModel;

	public ConfirmFilterClickListener(FilterDialogFragment filterFragment, AnalysisViewModel viewModel) {
		this.filterFragment = filterFragment;
		this.viewModel = viewModel;
	}

	@Override
	public final void onClick(View v) {
		viewModel.statsConfig.onReportRequested();
		// Closes the filter only when the report can be opened
		if (App.isPremium()) {
			filterFragment.dismiss();
		}
	}
}

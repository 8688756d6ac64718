/*
 * Reset button handler for the filter dialog: it resets the analysis reading filter, stores it in
 * the per-screen map, reloads the analysis through the stats config and confirms with a toast.
 */
package analysis;

import android.view.View;
import android.widget.Toast;

import com.solriren.bloodpressureapp.R;

import visibility.ReadingFilter;

public final class ResetFilterClickListener implements View.OnClickListener {
	public final FilterDialogFragment filterFragment;
	public final AnalysisViewModel viewModel;

	public ResetFilterClickListener(FilterDialogFragment filterFragment, AnalysisViewModel viewModel) {
		this.filterFragment = filterFragment;
		this.viewModel = viewModel;
	}

	@Override
	public final void onClick(View v) {
		// Restores the default analysis filter
		ReadingFilter filter = ReadingFilter.get(AnalysisViewModel.class);
		filter.reset();
		ReadingFilter.byScreen.put(AnalysisViewModel.class, filter);
		// The dialog stays open; only the analysis behind it reloads.
		viewModel.statsConfig.onRefreshRequested();
		Toast.makeText(filterFragment.requireContext(), R.string.filter_reset, Toast.LENGTH_SHORT).show();
	}
}

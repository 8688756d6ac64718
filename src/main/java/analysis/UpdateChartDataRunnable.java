/*
 * Background task for a picked date grouping: it sets the view model's grouping from the spinner
 * position, recomputes the chart data, then posts the chart update to the UI thread.
 */
package analysis;

import async.UiRunnable;
import mode.StatsModes;

public final class UpdateChartDataRunnable implements Runnable {
    public final AnalysisFragment.DateSelectedListener parent;
    public final int position;

    public UpdateChartDataRunnable(AnalysisFragment.DateSelectedListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void run() {
        AnalysisFragment fragment = parent.getFragment();
        fragment.viewModel.dateBy = StatsModes.dateByValues()[position];
        fragment.viewModel.updateChartData(false);
        // The chart view takes the new data on the UI thread, in UiRunnable.
        try {
            // requireActivity throws once the fragment is detached, and the update is then
            // dropped.
            fragment.requireActivity().runOnUiThread(new UiRunnable(parent, 2));
        } catch (IllegalStateException ignored) {}
    }
}

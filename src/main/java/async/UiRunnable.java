package async;

import analysis.AnalysisFragment;

/**
 * Posted to the UI thread once the trend data of the new grouping is computed: sets it on the
 * chart and redraws the chart with it.
 */
public final class UiRunnable implements Runnable {
    public final AnalysisFragment.DateSelectedListener listener;
    public final int kind;

    public UiRunnable(AnalysisFragment.DateSelectedListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        AnalysisFragment fragment = listener.getFragment();
        fragment.lineChart.setData(fragment.viewModel.lineChartData);
        fragment.lineChart.invalidate();
    }
}

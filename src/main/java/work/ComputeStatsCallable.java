package work;

import analysis.AnalysisFragment;
import app.support2.AsyncTasks;
import stats.Analyzer;

/**
 * Computes the stats of the selected stats mode off the UI thread: the values indexed by BpType
 * ordinal.
 */
public final class ComputeStatsCallable implements AsyncTasks.Supplier<int[]> {
    public final AnalysisFragment.StatsModeSelectedListener listener;
    public final int kind;

    public ComputeStatsCallable(AnalysisFragment.StatsModeSelectedListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public int[] get() {
        AnalysisFragment fragment = listener.getFragment();
        return Analyzer.computeModeStats(fragment.viewModel.statsMode, fragment.viewModel.measurements);
    }
}

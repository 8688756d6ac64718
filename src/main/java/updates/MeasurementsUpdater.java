package updates;

import com.solriren.bloodpressureapp.model.database.entity.Reading;

import java.util.List;

import analysis.AnalysisFragment;

/**
 * Posted to the UI thread by LoadMeasurementsRunnable with the readings it loaded: they become
 * the analysis' measurements, and the sections are built again from them.
 */
public final class MeasurementsUpdater implements Runnable {
    public final AnalysisFragment fragment;
    public final List<Reading> measurements;
    public final int kind;

    public MeasurementsUpdater(AnalysisFragment fragment, List<Reading> measurements, int kind) {
        this.fragment = fragment;
        this.measurements = measurements;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The load may end after the view is gone
        if (fragment.isAdded() && fragment.getView() != null) {
            fragment.viewModel.measurements = measurements;
            fragment.populateAnalysis();
        }
    }
}

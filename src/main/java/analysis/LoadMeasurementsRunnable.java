/*
 * Reads the measurements that pass the analysis filter on the calling thread, copies them into a
 * new list, and posts a MeasurementsUpdater with them and the argument 2 to the host activity's UI
 * thread.
 */
package analysis;

import visibility.ReadingFilter;
import repository.AlarmRepository;
import updates.MeasurementsUpdater;

import java.util.ArrayList;

public final class LoadMeasurementsRunnable implements Runnable {
    public final AnalysisFragment fragment;

    @Override
    public final void run() {

        fragment.getHostActivity().runOnUiThread(new MeasurementsUpdater(fragment, new ArrayList<>(AlarmRepository.getAll(ReadingFilter.get(AnalysisViewModel.class))), 2));

    }

    public LoadMeasurementsRunnable(AnalysisFragment fragment) {
        this.fragment = fragment;
    }
}

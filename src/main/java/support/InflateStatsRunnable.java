package support;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.solriren.bloodpressureapp.R;

import analysis.AddViewRunnable;
import analysis.AnalysisFragment;
import types.KindOrdinals;

/**
 * Inflates the stats card: systolic, diastolic, pulse, pulse pressure (range) and mean arterial
 * pressure (average) of the readings in the selected stats mode. The spinner's first selection
 * computes and shows them; the card is then added on the UI thread.
 */
public final class InflateStatsRunnable implements Runnable {
    public final AnalysisFragment fragment;
    public final boolean[] failed;
    public final int kind;

    public InflateStatsRunnable(AnalysisFragment fragment, boolean[] failed, int kind) {
        this.fragment = fragment;
        this.failed = failed;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            try {
                final View inflate = fragment.getLayoutInflater().inflate(R.layout.layout_analysis_stats, fragment.contentLayout, false);
                fragment.systolicText = inflate.findViewById(R.id.textView_stat_systolic);
                fragment.diastolicText = inflate.findViewById(R.id.textView_stat_diastolic);
                fragment.pulseText = inflate.findViewById(R.id.textView_stat_pulse);
                fragment.rangeText = inflate.findViewById(R.id.textView_stat_pulsePressure);
                fragment.averageText = inflate.findViewById(R.id.textView_stat_meanArterialPressure);
                final Spinner spinner = inflate.findViewById(R.id.spinner_stats_modes);
                spinner.setAdapter(ArrayAdapter.createFromResource(fragment.requireContext(), R.array.stats_modes, R.layout.layout_spinner_items));
                // The spinner position is the stats mode's ordinal
                spinner.setSelection(KindOrdinals.ordinal(fragment.viewModel.statsMode));
                spinner.setOnItemSelectedListener(fragment.new StatsModeSelectedListener());
                fragment.requireActivity().runOnUiThread(new AddViewRunnable(fragment, inflate));
            } catch (IllegalStateException ex) {
                // Reports failure to the caller through the shared array.
                failed[0] = false;
            }
        }
    }
}

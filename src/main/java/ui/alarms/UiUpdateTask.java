/*
 * Runs one UI update on the main thread, picking one of two screens by kind. Kind 0 takes an
 * AlarmsFragment and AlarmListLoader's pair of items and ad positions, then builds the list:
 * layout manager, adapter, swipe handling, view model data, empty state and first tip, and shows
 * the container. Any other kind takes an ActivityReport and an array of classifications, or null
 * when there is no report, and fills the status texts, colors and explanations.
 */
package ui.alarms;

import android.view.View;

import android.util.Pair;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.analysis.ActivityReport;

import classification.Classification;
import app.ui.RecyclerSwipeCallback;

import java.util.List;

public final class UiUpdateTask implements Runnable {

    /**
     * 0 selects the alarm-list branch. Every other value selects the report branch, which casts
     * target to ActivityReport.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AlarmsFragment fragment = (AlarmsFragment) this.target;
                Pair pair = (Pair) this.payload;
                // The load ran in the background, so the fragment may be gone by now, in which
                // case nothing is built.
                if (fragment.isAdded()) {
                    // The layout manager and adapter are made only here, so AlarmsTipRunnable and
                    // RefreshAlarmsTask can use them only after this branch has run.
                    LinearLayoutManager manager = fragment.layoutManager =
                            new LinearLayoutManager(fragment.requireContext());
                    fragment.recyclerView.setLayoutManager(manager);
                    fragment.adapter = new AlarmAdapter(fragment, fragment.viewModel);
                    // The swipe callback gets the fragment, which implements SwipeDeleteListener,
                    // and the AlarmViewHolder class.
                    RecyclerSwipeCallback swipeCallback = new RecyclerSwipeCallback(fragment, AlarmViewHolder.class);
                    new ItemTouchHelper(swipeCallback).attachToRecyclerView(fragment.recyclerView);
                    // The lists are set before setAdapter, so they are in place when the adapter
                    // is attached.
                    fragment.viewModel.items = (List) pair.first;
                    fragment.viewModel.adPositions = (List) pair.second;
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.updateEmptyState((List) pair.first);
                    // The 500 ms delay gives the first layout time to place rows. Steps 1 and 2
                    // show nothing if no row view is found.
                    fragment.scheduleTip(App.tipAlarmsStep, 500);
                    fragment.requireView().findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
                }

                return;
            }
            default: {
                ActivityReport act = (ActivityReport) this.target;
                Classification[] state = (Classification[]) this.payload;
                // A null array means there is no report: the main content is hidden and the
                // unavailable message is shown instead.
                if (state == null) {
                    act.findViewById(R.id.nestedScrollView_mainContent).setVisibility(View.GONE);
                    act.findViewById(R.id.textView_reportUnavailable).setVisibility(View.VISIBLE);
                } else {
                    // A non-null array must hold at least six entries, or the reads below throw
                    // ArrayIndexOutOfBoundsException.
                    TextView measurements = act.findViewById(R.id.textView_measurementsStatus);
                    TextView trend = act.findViewById(R.id.textView_trendStatus);
                    TextView pulse = act.findViewById(R.id.textView_pulseStatus);
                    TextView pulsePressure = act.findViewById(R.id.textView_pulsePressureStatus);
                    TextView meanArteryPressure = act.findViewById(R.id.textView_meanArterialPressureStatus);
                    TextView outlook = act.findViewById(R.id.textView_outlookStatus);
                    // Indices 0 to 5 are measurements, trend, pulse, pulse pressure, mean arterial
                    // pressure and outlook. Each text is colored with Classification.colorFor of
                    // its level.
                    measurements.setText(state[0].description);
                    measurements.setTextColor(ContextCompat.getColor(act, Classification.colorFor(state[0].level)));
                    ((TextView) act.findViewById(R.id.textView_measurementsExplanation)).setText(act.getExplanationResId(0, state));
                    trend.setText(state[1].description);
                    trend.setTextColor(ContextCompat.getColor(act, Classification.colorFor(state[1].level)));
                    ((TextView) act.findViewById(R.id.textView_trendExplanation)).setText(act.getExplanationResId(1, state));
                    pulse.setText(state[2].description);
                    pulse.setTextColor(ContextCompat.getColor(act, Classification.colorFor(state[2].level)));
                    ((TextView) act.findViewById(R.id.textView_pulseExplanation)).setText(act.getExplanationResId(2, state));
                    pulsePressure.setText(state[3].description);
                    pulsePressure.setTextColor(ContextCompat.getColor(act, Classification.colorFor(state[3].level)));
                    ((TextView) act.findViewById(R.id.textView_pulsePressureExplanation)).setText(act.getExplanationResId(3, state));
                    meanArteryPressure.setText(state[4].description);
                    meanArteryPressure.setTextColor(ContextCompat.getColor(act, Classification.colorFor(state[4].level)));
                    ((TextView) act.findViewById(R.id.textView_meanArterialPressureExplanation)).setText(act.getExplanationResId(4, state));
                    // The outlook, index 5, gets no explanation text here, unlike indices 0 to 4.
                    outlook.setText(state[5].description);
                    outlook.setTextColor(ContextCompat.getColor(act, Classification.colorFor(state[5].level)));
                }

                return;
            }
        }
    }

    public UiUpdateTask(Object target, Object payload, int kind) {
        this.kind = kind;

        this.target = target;
        this.payload = payload;
    }
}

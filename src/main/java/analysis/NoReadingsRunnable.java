/*
 * Shows the empty state of the analysis chart screen by setting the action bar title to the
 * generic chart title and revealing the no-readings text. It touches views, so it must run on the
 * UI thread.
 */
package analysis;

import android.view.View;


import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.analysis.ActivityAnalysisChart;

public final class NoReadingsRunnable implements Runnable {
    public final ActivityAnalysisChart activity;

    public NoReadingsRunnable(ActivityAnalysisChart activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        activity.getSupportActionBar().setTitle(R.string.analysis_chart);
        // Reveals the no-readings text. Reached through runOnUiThread
        // from AnalysisChartRunnable.
        activity.findViewById(R.id.textView_noReadings).setVisibility(View.VISIBLE);
    }
}

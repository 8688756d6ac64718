/*
 * Attaches a line chart that was built and filled elsewhere to the chart screen. It sets the
 * action bar title for the trend chart and adds the chart to the main content frame, so it must
 * run on the UI thread.
 */
package analysis;

import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.LineChart;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.analysis.ActivityAnalysisChart;

public final class TrendChartRunnable implements Runnable {
    public final LineChart chart;
    public final ActivityAnalysisChart activity;

    public TrendChartRunnable(ActivityAnalysisChart activity, LineChart chart) {
        this.activity = activity;
        this.chart = chart;
    }

    @Override
    public final void run() {

        activity.getSupportActionBar().setTitle(R.string.trend_chart);
        ((FrameLayout) activity.findViewById(R.id.frameLayout_mainContent)).addView(chart);
    }
}

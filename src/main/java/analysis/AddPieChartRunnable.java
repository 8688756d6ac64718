/*
 * Runnable that puts a category pie chart into the analysis chart screen: it titles the action
 * bar, then adds the chart to the main content frame, so it has to run on the UI thread.
 */
package analysis;

import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.analysis.ActivityAnalysisChart;

public final class AddPieChartRunnable implements Runnable {
    public final ActivityAnalysisChart chart;
    public final PieChart pieChart;

    public AddPieChartRunnable(ActivityAnalysisChart chart, PieChart pieChart) {
        this.chart = chart;
        this.pieChart = pieChart;
    }

    @Override
    public final void run() {
        chart.getSupportActionBar().setTitle(R.string.category_chart);
        ((FrameLayout) chart.findViewById(R.id.frameLayout_mainContent)).addView(pieChart);
    }
}

/*
 * Work run as a Runnable for the analysis screens. For the chart screen it loads the filtered
 * measurements and reads the chart type and options from the launching intent. It then builds and
 * styles a line or pie chart, fills it from the view model, and posts the chart or the empty state
 * to the UI thread. For the readings list it applies a loaded ad to its slot under the fragment's
 * list update lock, then polls the remaining slots.
 */
package analysis;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.analysis.ActivityAnalysisChart;

import chartdata.ChartDataHolder;
import components.ChartAxis;
import stats.Analyzer;
import app.ui.NestedScrollElevationListener;
import repository.AlarmRepository;
import visibility.ReadingFilter;
import diff.AdPosition;
import mode.StatsModes;
import nativead.Advertisement;
import types.BpType;
import readings.ReadingsAdapter;
import readings.ReadingsAdapter.AdCallback;

import java.util.ArrayList;

/**
 * Does one of two jobs chosen by kind: 0 builds the analysis chart, any other value applies a
 * loaded ad to the readings adapter. first, second and third are cast per kind, so
 * constructor arguments must match.
 */
public final class AnalysisChartRunnable implements Runnable {
    public final Object second;
    public final Object third;
    public final Object first;
    /**
     * 0 selects chart building; every other value, negative ones included, falls into the ad
     * branch.
     */
    public final int kind;


    public AnalysisChartRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public  final void run() {
        switch (this.kind) {
            // Here first is an AdCallback, second the ad slot and its index, third an Advertisement.
            default:
                 AdCallback adCallback = (AdCallback) this.first;
                 Pair<AdPosition, Integer> pendingItem = (Pair<AdPosition, Integer>) this.second;
                Advertisement advertisement = (Advertisement) this.third;
                ReadingsAdapter readingsAdapter = adCallback.adapter;
                // With no layout manager nothing happens: no ad is applied, the lock is untouched
                // and no slots are polled.
                if (readingsAdapter.layoutManager!= null) {
                    // Released below only when the ad slot is gone. On the applyLoadedAd path
                    // the lock stays held.
                    readingsAdapter.fragment.listUpdateLock.acquire();
                    // The slot may have been removed while the ad was loading, so applyLoadedAd
                    // runs only if the view model still lists the slot.
                    if (adCallback.adapter.viewModel.adPositions.contains(pendingItem.first)) {
                        adCallback.adapter.applyLoadedAd(advertisement, pendingItem);
                    } else {
                        adCallback.adapter.fragment.listUpdateLock.release();
                    }
                    // Runs whether or not the ad was applied.
                    adCallback.adapter.pollAdSlots();
                }
                break;
            case 0:


                // Casts for the chart branch; a payload of another type throws ClassCastException
                // here.
                ActivityAnalysisChart activity = (ActivityAnalysisChart) this.first;
                AnalysisViewModel viewModel = (AnalysisViewModel) this.second;
                Toolbar toolbar = (Toolbar) this.third;
                // Reads the measurements through the same filter key as AnalysisViewModel and
                // copies them into a new list, replacing what the view model held; the pie chart
                // reads this list directly.
                viewModel.measurements = new ArrayList<>(AlarmRepository.getAll(ReadingFilter.get(AnalysisViewModel.class)));
                // An empty result shows only the empty state, skipping both chart building and the
                // scroll listener.
                if (viewModel.measurements.size() == 0) {

                    activity.runOnUiThread(new NoReadingsRunnable(activity));

                } else {
                    // A missing extra gives 0, the line chart; values other than 0 and 1 build no
                    // chart but still install the scroll listener.
                    int chartType = activity.getIntent().getIntExtra("chart_type", 0);
                    if (chartType == 0) {
                        // date_by indexes StatsModes.dateByValues() and defaults to the first
                        // entry; an index outside that array throws.
                        viewModel.dateBy = StatsModes.dateByValues()[activity.getIntent().getIntExtra("date_by", 0)];
                        // The selected types are replaced only when trend_measurements is present;
                        // otherwise the view model keeps its current selection. Each integer is
                        // used as an index into BpType.values().
                        if (activity.getIntent().getIntegerArrayListExtra("trend_measurements") != null) {
                            viewModel.selectedTypes.clear();
                            for (int i = 0; i < activity.getIntent().getIntegerArrayListExtra("trend_measurements").size(); i++) {
                                viewModel.selectedTypes.add(BpType.values()[((Integer) activity.getIntent().getIntegerArrayListExtra("trend_measurements").get(i)).intValue()]);
                            }
                        }
                        LineChart lineChart = new LineChart(activity);
                        lineChart.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.analysis_detailed_charts_height));
                        // Screen width in dp less 32. For example, 1080 px at density 2.625 gives
                        // 411.4, truncated to 411, then 379.
                        int dp = ((int) (((float) activity.getResources().getDisplayMetrics().widthPixels) / activity.getResources().getDisplayMetrics().density)) - 32;
                        ChartAxis xAxis = lineChart.getXAxis();
                        // Allows one label per 43 dp, less the forSpaceInXLabels resource, clamped
                        // to 2 through 25. With 379 dp, 379 / 43 = 8, so the count is 8 minus that
                        // resource, but never below 2.
                        int max = Math.max(2, Math.min(dp / 43 - activity.getResources().getInteger(R.integer.forSpaceInXLabels), 25));
                        xAxis.labelCount = max;
                        lineChart.getXAxis().position = 2;
                        lineChart.getXAxis().setGranularity(1.0f);
                        lineChart.getXAxis().labelRotationAngle = (float) activity.getResources().getInteger(R.integer.labelAngleInXAxis);
                        lineChart.getXAxis().valueFormatter = new DateAxisFormatter(viewModel);
                        ChartAxis axisLeft = lineChart.getAxisLeft();
                        axisLeft.customAxisMin = true;
                        axisLeft.axisMinimum = 0.0F;
                        // The minimum is pinned at 0, so the range is recomputed from the current
                        // maximum to stay consistent with it.
                        axisLeft.axisRange = Math.abs(axisLeft.axisMaximum - 0.0F);
                        lineChart.getAxisRight().enabled = false;
                        lineChart.getDescription().text = activity.getString(R.string.pinch_zoom_more_details);
                        lineChart.getLegend().horizontalAlignment = 1;
                        lineChart.getLegend().verticalAlignment = 2;
                        lineChart.getLegend().orientation = 1;
                        lineChart.getLegend().drawInside = false;
                        lineChart.getLegend().wordWrapEnabled = true;
                        lineChart.getLegend().entrySpace = activity.getResources().getDimension(R.dimen.dp4);
                        lineChart.getLegend().yEntrySpace = activity.getResources().getDimension(R.dimen.dp2);
                        lineChart.getLegend().yOffset = activity.getResources().getDimension(R.dimen.dp8);
                        lineChart.setNoDataText(activity.getString(R.string.loading_data));
                        // Refreshes the view model's chart data from the measurements just loaded
                        // before lineChartData is handed to the chart.
                        viewModel.updateChartData(true);
                        lineChart.setData(viewModel.lineChartData);
                        lineChart.invalidate();
                        // The chart is built on this thread but is added to the layout only on the
                        // UI thread.
                        activity.runOnUiThread(new TrendChartRunnable(activity, lineChart));
                    } else if (chartType == 1) {
                        PieChart pieChart = new PieChart(activity);
                        pieChart.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.analysis_detailed_charts_height));
                        pieChart.getDescription().text = activity.getString(R.string.tap_more_details);
                        pieChart.setDrawEntryLabels(false);
                        pieChart.getLegend().horizontalAlignment = 1;
                        pieChart.getLegend().verticalAlignment = 2;
                        pieChart.getLegend().orientation = 1;
                        pieChart.getLegend().drawInside = false;
                        pieChart.getLegend().wordWrapEnabled = true;
                        pieChart.getLegend().entrySpace = activity.getResources().getDimension(R.dimen.dp4);
                        pieChart.getLegend().yEntrySpace = activity.getResources().getDimension(R.dimen.dp2);
                        pieChart.getLegend().yOffset = activity.getResources().getDimension(R.dimen.dp8);
                        pieChart.setNoDataText(activity.getString(R.string.loading_data));
                        // The pie data comes from the category data set of the loaded measurements
                        // and is kept on the view model as well as set on the chart.
                        ChartDataHolder chartDataHolder = new ChartDataHolder(Analyzer.buildCategoryDataSet(viewModel.measurements));
                        viewModel.pieChartData = chartDataHolder;
                        pieChart.setData(chartDataHolder);
                        pieChart.invalidate();
                        activity.runOnUiThread(new AddPieChartRunnable(activity, pieChart));
                    }
                    ((NestedScrollView) activity.findViewById(R.id.nestedScrollView_mainContent)).setOnScrollChangeListener(new NestedScrollElevationListener(toolbar, activity.getResources().getDimension(R.dimen.dp8)));

                }
                break;
        }
    }
}

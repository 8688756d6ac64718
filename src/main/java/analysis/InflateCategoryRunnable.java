/*
 * Builds the category pie chart card detached from the fragment's view tree and hands it to the UI
 * thread for insertion into contentLayout. When isAdsBlocked is true, the chart shows category
 * data built from the view model's readings, and that data is also stored in
 * viewModel.pieChartData. Otherwise it shows a single-slice placeholder with no values, legend or
 * description, plus a premium icon.
 */
package analysis;

import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.solriren.bloodpressureapp.R;

import chartdata.CategoryDataSet;
import chartdata.CategoryEntry;
import chartdata.ChartDataHolder;
import datasets.ChartDataSet;
import androidx.core.content.ContextCompat;
import stats.Analyzer;

import java.util.ArrayList;
import java.util.Arrays;

public final class InflateCategoryRunnable implements Runnable
{
    public final AnalysisFragment fragment;
    public final boolean[] failed;
    
    @Override
    public final void run() {
        if (fragment.isAdded()) {
            try {
                // Inflated with attachToRoot false, so the view only joins the layout later,
                // through AddViewRunnable on the UI thread.
                final View inflate = fragment.getLayoutInflater().inflate(R.layout.layout_analysis_category, fragment.contentLayout, false);
                final PieChart pieChart = inflate.findViewById(R.id.pieChart_category);
                pieChart.setHighlightPerTapEnabled(false);
                pieChart.setOnChartGestureListener(fragment.new ChartTouchListener(2));
                if (fragment.isAdsBlocked()) {
                    fragment.viewModel.pieChartData = new ChartDataHolder(Analyzer.buildCategoryDataSet(fragment.viewModel.measurements));
                    pieChart.getLegend().wordWrapEnabled = true;
                    pieChart.getLegend().entrySpace = fragment.getResources().getDimension(R.dimen.dp4);
                    pieChart.setDrawEntryLabels(false);
                    pieChart.getDescription().text = fragment.getResources().getString(R.string.tap_more_details);
                    pieChart.setNoDataText(fragment.getString(R.string.loading_data));
                    pieChart.setData(fragment.viewModel.pieChartData);
                }
                else {
                    // Placeholder chart with a single slice for non-premium users
                    pieChart.getDescription().enabled = false;
                    pieChart.getLegend().enabled = false;
                    pieChart.setHoleColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryDark));
                    pieChart.setTransparentCircleColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.white));
                    // A single entry of value 1.0 fills the whole circle, so the slice size
                    // carries no data.
                    final CategoryDataSet placeholderSet = new CategoryDataSet(Arrays.asList(new CategoryEntry[] { new CategoryEntry(1.0f, "") }), "");
                    final int[] colors = { ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimaryLighterDark) };
                    final ArrayList<Integer> colorList = new ArrayList<Integer>();
                    // Copies the one colour into the list the data set takes.
                    for (int i = 0; i < 1; i++) {
                        colorList.add(Integer.valueOf(colors[i]));
                    }
                    placeholderSet.colors = colorList;
                    pieChart.setData(new ChartDataHolder(placeholderSet));
                    // Values are hidden on every set so the lone 1.0 is not printed on the slice.
                    for (final ChartDataSet dataSet : ((ChartDataHolder)pieChart.getData()).dataSets) {
                        dataSet.setDrawValues(false);
                    }
                    inflate.findViewById(R.id.imageView_categoryGraphPremiumIcon).setVisibility(View.VISIBLE);
                }
                pieChart.invalidate();
                fragment.requireActivity().runOnUiThread(new AddViewRunnable(fragment, inflate));
            }
            catch (IllegalStateException ex) {
                failed[0] = false;
            }
        }
    }
    
    public InflateCategoryRunnable(final AnalysisFragment fragment, final boolean[] failed) {
        this.fragment = fragment;
        this.failed = failed;
    }
}

/*
 * The constructor's mode decides what target is cast to on each change. In mode 0 the fragment's
 * selectedTypes list is updated first. Then the matching prebuilt set from viewModel.dataSets is
 * added to or taken out of lineChartData, and the line chart is given the data again and redrawn.
 * In the other mode, the button's visible text is the tag name, and the tag list is kept free of
 * duplicates.
 */
package analysis;

import android.widget.CompoundButton;

import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;

import java.util.Objects;

import chartdata.ChartDataBase;
import chartdata.TrendDataSet;
import types.BpType;

/**
 * Mode 0 toggles a BpType series in the trend chart. Other modes toggle a tag name in
 * ActivityFilter's filter and refresh its label.
 */
public final class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final int mode;
    public final Object target;

    public FilterCheckedListener(final Object target, final int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
    {
        switch (this.mode) {
            case 0:
                final AnalysisFragment fragment = (AnalysisFragment)this.target;
                Objects.requireNonNull(fragment);
                // The button tag holds a BpType ordinal as a string; for example "2" gives the
                // third constant.
                final BpType bpType = BpType.values()[Integer.parseInt((String)buttonView.getTag())];
                if (isChecked) {
                    if (!fragment.viewModel.selectedTypes.contains(bpType)) {
                        fragment.viewModel.selectedTypes.add(bpType);
                    }
                }
                else if (fragment.viewModel.selectedTypes.size() > 1) {
                    fragment.viewModel.selectedTypes.remove(bpType);
                }
                else if (fragment.viewModel.selectedTypes.contains(bpType)) {
                    // Keep at least one type selected
                    buttonView.setChecked(true);
                    // The button is still reporting this change, so setChecked(true) above does not
                    // call this listener again; the chart is left as it is.
                    return;
                }
                if (isChecked) {
                    // Relies on dataSets having been built by updateChartData, since the set is
                    // taken from that array by ordinal.
                    fragment.viewModel.lineChartData.addDataSet(fragment.viewModel.dataSets[bpType.ordinal()]);
                }
                else {
                    final ChartDataBase data = fragment.viewModel.lineChartData;
                    final TrendDataSet dataSet = fragment.viewModel.dataSets[bpType.ordinal()];
                    // notifyDataChanged runs only when the set was actually present in the chart.
                    if (dataSet != null && data.dataSets.remove(dataSet)) {
                        data.notifyDataChanged();
                    }
                }
                // Setting the data again and invalidating redraws the chart with the changed sets.
                fragment.lineChart.setData(fragment.viewModel.lineChartData);
                fragment.lineChart.invalidate();
                break;
            default:
                final ActivityFilter activityFilter = (ActivityFilter)this.target;
                Objects.requireNonNull(activityFilter);
                final String name = buttonView.getText().toString();
                if (isChecked) {
                    // The contains check keeps a tag from being listed twice; removing an absent
                    // tag changes nothing.
                    if (!activityFilter.filterViewModel.filter.tags.contains(name)) {
                        activityFilter.filterViewModel.filter.tags.add(name);
                    }
                }
                else {
                    activityFilter.filterViewModel.filter.tags.remove(name);
                }
                activityFilter.filterViewModel.updateTagLabel();
                break;
        }
    }
}

/*
 * Builds the trend chart card and wires it to the fragment. Each chip stands for one BpType and
 * starts checked when that type is in selectedTypes. A chip either toggles its series through
 * FilterCheckedListener or, for the two premium types when isAdsBlocked is false, shows the
 * premium explanation. The line chart and the date-grouping spinner are stored on the fragment so
 * listeners can reach them later. The chart gets fixed zoom, no highlights, a left axis from zero
 * and date labels from DateAxisFormatter, and the card is added on the UI thread.
 */
package analysis;

import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.solriren.bloodpressureapp.R;

import components.ChartAxis;
import types.KindOrdinals;
import androidx.core.content.ContextCompat;
import types.BpType;
import app.preference.AppUtils;

public final class InflateTrendRunnable implements Runnable
{
    public final AnalysisFragment fragment;
    public final boolean[] failed;
    
    @Override
    public final void run() {
        if (fragment.isAdded()) {
            try {
                final View inflate = fragment.getLayoutInflater().inflate(R.layout.layout_analysis_trend, fragment.contentLayout, false);
                final ChipGroup chipGroup = inflate.findViewById(R.id.chipGroup_dataInTrendChart);
                for (int i = 0; i < chipGroup.getChildCount(); ++i) {
                    final Chip chip = (Chip)chipGroup.getChildAt(i);
                    // Chip tags hold BpType ordinals as strings, the same encoding
                    // FilterCheckedListener parses.
                    final BpType bpType = BpType.values()[Integer.parseInt((String)chip.getTag())];
                    chip.setCheckedIconVisible(false);
                    // The checked state is set before any listener is attached, so this initial
                    // state never reaches FilterCheckedListener.
                    chip.setChecked(fragment.viewModel.selectedTypes.contains(bpType));
                    if (!fragment.isAdsBlocked() && (bpType == BpType.PulsePressure || bpType == BpType.MeanArterialPressure)) {
                        chip.setChipIcon(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_premium));
                        chip.setChipIconVisible(true);
                        chip.setIconStartPadding(AppUtils.dpToPx(4.0f, fragment.requireContext()));
                        chip.setTextStartPadding(AppUtils.dpToPx(4.0f, fragment.requireContext()));
                        // With the chip not checkable, a tap only runs the click listener and
                        // never changes the selection.
                        chip.setCheckable(false);
                        chip.setOnClickListener(new PremiumInfoClickListener(fragment));
                    }
                    else {
                        chip.setOnCheckedChangeListener(new FilterCheckedListener(fragment, 0));
                    }
                }
                (fragment.lineChart = inflate.findViewById(R.id.lineChart_trend)).setOnChartGestureListener(fragment.new ChartTouchListener(1));
                fragment.lineChart.setScaleEnabled(false);
                fragment.lineChart.setPinchZoom(false);
                fragment.lineChart.setDoubleTapToZoomEnabled(false);
                fragment.lineChart.setHighlightPerDragEnabled(false);
                fragment.lineChart.setHighlightPerTapEnabled(false);
                fragment.lineChart.getLegend().enabled = false;
                fragment.lineChart.setNoDataText(fragment.getString(R.string.loading_data));
                // Screen width in dp minus 32: 1080 px at density 2.625 gives 411.4, which
                // truncates to 411 and then becomes 379.
                final int widthDp = (int)(fragment.getResources().getDisplayMetrics().widthPixels / fragment.getResources().getDisplayMetrics().density) - 32;
                final ChartAxis xAxis = fragment.lineChart.getXAxis();
                // Number of x labels that fit the screen width, kept between 2 and 25
                int fittingLabels;
                // With 379, integer division by 43 gives 8, and the resource integer is subtracted
                // from that; the result is then held between 2 and 25.
                if ((fittingLabels = widthDp / 43 - fragment.getResources().getInteger(R.integer.forSpaceInXLabels)) > 25) {
                    fittingLabels = 25;
                }
                int labelCount;
                if (fittingLabels < 2) {
                    labelCount = 2;
                }
                else {
                    labelCount = fittingLabels;
                }
                xAxis.labelCount = labelCount;
                fragment.lineChart.getXAxis().drawGridLines = false;
                fragment.lineChart.getXAxis().position = 2;
                // Granularity 1 keeps label steps at whole units, which matches the day, month or
                // year offsets DateAxisFormatter truncates x values to.
                fragment.lineChart.getXAxis().setGranularity(1.0f);
                fragment.lineChart.getXAxis().labelRotationAngle = fragment.getResources().getInteger(R.integer.labelAngleInXAxis);
                fragment.lineChart.getXAxis().valueFormatter = new DateAxisFormatter(fragment.viewModel);
                fragment.lineChart.getAxisLeft().drawGridLines = false;
                final ChartAxis axisLeft = fragment.lineChart.getAxisLeft();
                // Start the left axis at zero
                axisLeft.customAxisMin = true;
                axisLeft.axisMinimum = 0.0f;
                // These axis fields are set directly, so the range is recomputed here from the
                // current maximum and the new zero minimum.
                axisLeft.axisRange = Math.abs(axisLeft.axisMaximum - 0.0f);
                fragment.lineChart.getAxisRight().enabled = false;
                fragment.lineChart.getDescription().text = fragment.getResources().getString(R.string.tap_more_details);
                (fragment.filterSpinner = inflate.findViewById(R.id.spinner_trend_modes)).setAdapter(ArrayAdapter.createFromResource(fragment.requireContext(), R.array.trend_modes, R.layout.layout_spinner_items));
                // The spinner position comes from the same KindOrdinals ordinal of dateBy that
                // DateAxisFormatter switches on.
                fragment.filterSpinner.setSelection(KindOrdinals.ordinal(fragment.viewModel.dateBy));
                fragment.filterSpinner.setOnItemSelectedListener(fragment.new DateSelectedListener());
                fragment.requireActivity().runOnUiThread(new AddViewRunnable(fragment, inflate));
            }
            catch (IllegalStateException ex) {
                // An IllegalStateException from a detached fragment skips adding the card and sets
                // the first slot of the shared flag array to false.
                failed[0] = false;
            }
        }
    }
    
    public InflateTrendRunnable(final AnalysisFragment fragment, final boolean[] failed) {
        this.fragment = fragment;
        this.failed = failed;
    }
}

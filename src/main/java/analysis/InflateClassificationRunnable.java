/*
 * Builds the classification card. For every guideline from AlarmRepository, it adds a description
 * row to one column and a matching percentage and count row to a second column, so the two columns
 * line up row by row. The finished view is posted to the UI thread through UiTask.
 */
package analysis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solriren.bloodpressureapp.R;

import classification.Guideline;
import androidx.core.content.res.ResourcesCompat;
import repository.AlarmRepository;
import stats.Analyzer;
import app.preference.AppUtils;

public final class InflateClassificationRunnable implements Runnable
{
    public final AnalysisFragment fragment;
    public final boolean[] failed;
    
    @Override
    public final void run() {
        if (fragment.isAdded()) {
            try {
                final View inflate = fragment.getLayoutInflater().inflate(R.layout.layout_analysis_classification, fragment.contentLayout, false);
                final LinearLayout linearLayout = inflate.findViewById(R.id.linearLayout_bpClasses);
                final LinearLayout linearLayout2 = inflate.findViewById(R.id.linearLayout_bpClassesAmount);
                // Only rows after the first get a top margin
                int first = 1;
                for (final Guideline guideline : AlarmRepository.getInstance().getClasses()) {
                    final int count = Analyzer.countInClass(guideline, fragment.viewModel.measurements);
                    // -2 is WRAP_CONTENT for both width and height; the top margin comes from the
                    // 8dp dimension resource.
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.setMargins(0, (int)fragment.getResources().getDimension(R.dimen.dp8), 0, 0);
                    final TextView textView = new TextView(fragment.requireContext());
                    textView.setText(guideline.description);
                    // Unit 0 is COMPLEX_UNIT_PX, so the dimension, which getDimension already
                    // returns in pixels, is used unchanged.
                    textView.setTextSize(0, fragment.getResources().getDimension(R.dimen.sp16));
                    textView.setTypeface(ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_light));
                    final TextView textView2 = new TextView(fragment.requireContext());
                    textView2.setTextSize(0, fragment.getResources().getDimension(R.dimen.sp16));
                    // Share of readings in this class: 3 of 8 readings gives 3/8*100 = 37.5, which
                    // is passed to roundFloat with 2 and followed by the raw count 3.
                    textView2.setText(fragment.getString(R.string.bp_class_percent, String.valueOf(AppUtils.roundFloat((float)count / fragment.viewModel.measurements.size() * 100.0f, 2)), String.valueOf(count)));
                    // Both columns get the same params, so their rows keep the same spacing.
                    if (first == 0) {
                        textView.setLayoutParams(layoutParams);
                        textView2.setLayoutParams(layoutParams);
                    }
                    linearLayout.addView(textView);
                    linearLayout2.addView(textView2);
                    first = 0;
                }
                fragment.requireActivity().runOnUiThread(new UiTask(fragment, inflate, 0));
            }
            catch (IllegalStateException ex) {
                // Reached when requireContext or requireActivity finds the fragment detached; no
                // view is posted, and the first slot of the shared flag array is set to false.
                failed[0] = false;
            }
        }
    }
    
    public InflateClassificationRunnable(final AnalysisFragment fragment, final boolean[] failed) {
        this.fragment = fragment;
        this.failed = failed;
    }
}

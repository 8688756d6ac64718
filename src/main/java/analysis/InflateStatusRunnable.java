/*
 * Builds the status card. Analyzer.computeStatuses turns the view model's readings into six
 * classifications, and each one's description and level fill one text view, with the level
 * choosing the background drawable. Slots 3 and 4 may be null, and those views then get the
 * premium marker instead. The report button gets a premium icon for non-premium users and opens
 * ReportClickListener in mode 0. The finished card is added on the UI thread.
 */
package analysis;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import classification.Classification;
import androidx.core.content.ContextCompat;
import stats.Analyzer;
import app.preference.AppUtils;

public final class InflateStatusRunnable implements Runnable
{
    public final AnalysisFragment fragment;
    public final boolean[] failed;
    
    @Override
    public final void run() {
        if (fragment.isAdded()) {
            try {
                final View inflate = fragment.getLayoutInflater().inflate(R.layout.layout_analysis_status, fragment.contentLayout, false);
                final MaterialButton materialButton = inflate.findViewById(R.id.button_seeReport);
                // Only the icon differs here; every user gets the same click listener below.
                if (!App.isPremium()) {
                    materialButton.setIcon(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_premium));
                }
                materialButton.setOnClickListener(new ReportClickListener(fragment, 0));
                final TextView textView = inflate.findViewById(R.id.textView_measurementsStatus);
                final TextView textView2 = inflate.findViewById(R.id.textView_trendStatus);
                final TextView textView3 = inflate.findViewById(R.id.textView_pulseStatus);
                final TextView textView4 = inflate.findViewById(R.id.textView_pulsePressureStatus);
                final TextView textView5 = inflate.findViewById(R.id.textView_meanArterialPressureStatus);
                final TextView textView6 = inflate.findViewById(R.id.textView_outlookStatus);
                // Index order follows the views: 0 readings, 1 trend, 2 pulse, 3 pulse pressure, 4
                // mean arterial pressure, 5 outlook; slots 0, 1, 2 and 5 are read without a null
                // check.
                final Classification[] statuses = Analyzer.computeStatuses(fragment.viewModel.measurements, fragment.isAdsBlocked());
                textView.setText(statuses[0].description);
                textView.setBackground(AppUtils.getStatusDrawable(statuses[0].level));
                textView2.setText(statuses[1].description);
                textView2.setBackground(AppUtils.getStatusDrawable(statuses[1].level));
                textView3.setText(statuses[2].description);
                textView3.setBackground(AppUtils.getStatusDrawable(statuses[2].level));
                // isAdsBlocked is passed to computeStatuses along with the readings, and the null
                // checks here and for slot 4 handle the case where these slots are not filled.
                if (statuses[3] != null) {
                    textView4.setText(statuses[3].description);
                    textView4.setBackground(AppUtils.getStatusDrawable(statuses[3].level));
                }
                else {
                    fragment.setPremiumTextIcon(textView4, -1);
                }
                if (statuses[4] != null) {
                    textView5.setText(statuses[4].description);
                    textView5.setBackground(AppUtils.getStatusDrawable(statuses[4].level));
                }
                else {
                    fragment.setPremiumTextIcon(textView5, -1);
                }
                textView6.setText(statuses[5].description);
                textView6.setBackground(AppUtils.getStatusDrawable(statuses[5].level));
                fragment.requireActivity().runOnUiThread(new AddViewRunnable(fragment, inflate));
            }
            catch (IllegalStateException ex) {
                // An IllegalStateException from a detached fragment skips posting the card and
                // sets the first slot of the shared flag array to false.
                failed[0] = false;
            }
        }
    }
    
    public InflateStatusRunnable(final AnalysisFragment fragment, final boolean[] failed) {
        this.fragment = fragment;
        this.failed = failed;
    }
}

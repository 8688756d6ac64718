/*
 * Shows the fragment's premium explanation for the extra analysis parameters on every click;
 * InflateTrendRunnable attaches it to the pulse pressure and mean arterial pressure chips when
 * those are locked.
 */
package analysis;

import android.view.View;

import com.solriren.bloodpressureapp.R;

public final class PremiumInfoClickListener implements View.OnClickListener
{
    public final AnalysisFragment fragment;
    
    @Override
    public final void onClick(final View v) {
        fragment.showPremiumExplanation(R.string.extra_parameters_analysis_premium_explanation);
    }
    
    public PremiumInfoClickListener(final AnalysisFragment fragment) {
        this.fragment = fragment;
    }
}

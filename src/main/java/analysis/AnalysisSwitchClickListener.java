/*
 * Dispatches a click by mode: mode 0 treats target as an AnalysisFragment and shows its premium
 * explanation for the extra analysis parameters, and any other mode treats target as a
 * MainActivityAction and calls onDialogClick.
 */
package analysis;

import android.view.View;

import callbacks.MainActivityAction;
import com.solriren.bloodpressureapp.R;

public final class AnalysisSwitchClickListener implements View.OnClickListener
{
    public final int mode;
    public final Object target;

    public AnalysisSwitchClickListener(final Object target, final int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final View v)
    {
        switch (this.mode) {
            case 0:
                // The target's type must match the mode, otherwise the cast throws
                // ClassCastException.
                final AnalysisFragment fragment = (AnalysisFragment)this.target;
                fragment.showPremiumExplanation(R.string.extra_parameters_analysis_premium_explanation);
                break;
            default:
                final MainActivityAction mainActivityAction = (MainActivityAction)this.target;
                mainActivityAction.onDialogClick();
                break;
        }
    }
}

package analysis;

import android.view.View;

import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import java.util.Objects;

import visibility.ReadingFilter;

/**
 * Mode 0 expects an AnalysisFragment: it shows the filter dialog tagged "dialog_report_filtered"
 * unless ReadingFilter reports AnalysisViewModel visible, in which case it opens the report.
 * Other modes hide ActivityMain's inline dialog.
 */
public final class ReportClickListener implements View.OnClickListener
{
    public final int mode;
    public final Object target;

    public ReportClickListener(final Object target, final int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final View v)
    {
        switch (this.mode) {
            case 0:
                final AnalysisFragment fragment = (AnalysisFragment)this.target;
                // A null target fails here with NullPointerException.
                Objects.requireNonNull(fragment);
                if (!ReadingFilter.isUnfiltered(AnalysisViewModel.class)) {
                    new FilterDialogFragment().show(fragment.getChildFragmentManager(), "dialog_report_filtered");
                    break;
                }
                fragment.openReport();
                break;
            default:
                final ActivityMain activityMain = (ActivityMain)this.target;
                activityMain.hideInlineDialog();
                break;
        }
    }
}

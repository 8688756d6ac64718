package analysis;

import android.view.View;

/**
 * Opens the filter screen for the analysis, with the AnalysisViewModel class name as the key of
 * the filter it edits.
 */
public final class OpenAnalysisFilterClickListener implements View.OnClickListener
{
    public final AnalysisFragment fragment;
    
    @Override
    public final void onClick(final View v) {
        fragment.navigator.openFilter(fragment.requireActivity(), fragment, AnalysisViewModel.class.getName());
    }
    
    public OpenAnalysisFilterClickListener(final AnalysisFragment fragment) {
        this.fragment = fragment;
    }
}

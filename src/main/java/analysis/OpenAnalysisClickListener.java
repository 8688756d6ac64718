package analysis;

import android.view.View;

/**
 * Navigates with the AnalysisViewModel class name as destination key, passing the host activity
 * and fragment.
 */
public final class OpenAnalysisClickListener implements View.OnClickListener
{
    public final AnalysisFragment fragment;
    
    @Override
    public final void onClick(final View v) {
        fragment.navigator.openFilter(fragment.requireActivity(), fragment, AnalysisViewModel.class.getName());
    }
    
    public OpenAnalysisClickListener(final AnalysisFragment fragment) {
        this.fragment = fragment;
    }
}

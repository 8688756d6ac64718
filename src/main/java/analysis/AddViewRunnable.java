package analysis;

import android.view.View;

/**
 * Adds the view to contentLayout and makes emptyContainer visible. It is
 * posted through runOnUiThread.
 */
public final class AddViewRunnable implements Runnable
{
    public final AnalysisFragment fragment;
    public final View view;
    
    @Override
    public final void run() {
        fragment.contentLayout.addView(view);
        if (fragment.emptyContainer.getVisibility() != 0) {
            fragment.emptyContainer.setVisibility(View.VISIBLE);
        }
    }
    
    public AddViewRunnable(final AnalysisFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }
}

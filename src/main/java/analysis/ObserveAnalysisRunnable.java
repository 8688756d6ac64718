/*
 * Connects the view model's six status LiveData fields to observers that update the fragment's
 * views, then inserts the given view into contentLayout and shows emptyContainer. Because the view
 * lifecycle owner is used, the observers stop when the fragment's view goes away, even if the
 * fragment itself remains.
 */
package analysis;

import android.view.View;

import pressure.PressureValueFormatter;
import saving.SaveAction;
import status.StatusTextObserver;
import app.support.TextObserver;

/**
 * Binds each status LiveData to its observer with the fragment's view lifecycle as owner, then adds the
 * view. Nothing happens unless the fragment is added.
 */
public final class ObserveAnalysisRunnable implements Runnable
{
    public final AnalysisFragment fragment;
    public final View view;
    public final boolean[] failed;
    
    @Override
    public final void run() {
        if (fragment.isAdded()) {
            try {
                // getViewLifecycleOwner throws IllegalStateException when the fragment has no
                // view; the catch below then sets the first slot of the shared flag array to
                // false.
                fragment.viewModel.measurementsStatus.observe(fragment.getViewLifecycleOwner(), new PressureValueFormatter(fragment, 2));
                fragment.viewModel.trendStatus.observe(fragment.getViewLifecycleOwner(), new SaveAction(fragment, 1));
                fragment.viewModel.pulseStatus.observe(fragment.getViewLifecycleOwner(), new StatusTextObserver(fragment, 2));
                // Pulse pressure statuses go to TextAndTintObserver, which sets both the text and
                // the background tint of pulseText.
                fragment.viewModel.pulsePressureStatus.observe(fragment.getViewLifecycleOwner(), new TextAndTintObserver(fragment));
                fragment.viewModel.meanArterialPressureStatus.observe(fragment.getViewLifecycleOwner(), new TextObserver(fragment));
                fragment.viewModel.outlookStatus.observe(fragment.getViewLifecycleOwner(), new ScreenCallback(fragment));
                fragment.contentLayout.addView(view);
                // 0 is View.VISIBLE, so the container is only changed when it is hidden or gone.
                if (fragment.emptyContainer.getVisibility() != 0) {
                    fragment.emptyContainer.setVisibility(0);
                }
            }
            catch (IllegalStateException ex) {
                failed[0] = false;
            }
        }
    }
    
    public ObserveAnalysisRunnable(final AnalysisFragment fragment, final View view, final boolean[] failed) {
        this.fragment = fragment;
        this.view = view;
        this.failed = failed;
    }
}

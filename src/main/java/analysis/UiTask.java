/*
 * Runs one of two UI actions chosen by kind, with first and second holding that action's inputs,
 * cast to the types it expects. Kind 0 appends a view to an analysis fragment and makes its empty
 * container visible. Any other kind decides from AdConfig.ratingLocation, the review step and
 * counters in Prefs whether the main activity should prompt, then logs the event and queues either
 * the feedback dialog or the review prompt.
 */
package analysis;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import app.support2.AdConfig;
import app.support2.AnalyticsEvent;
import app.support2.Prefs;
import app.ui.actions.FeedbackDialogRunnable;
import app.ui.actions.PromptRunnable;
import app.ui.actions.ReviewPromptViewModel;
import app.ui.actions.ReviewStep;

/**
 * Shared runnable for:
 * - AnalysisFragment (adds a view to its content layout)
 * - ActivityMain (shows the review prompt when eligible)
 */
public final class UiTask implements Runnable {

    /**
     * Every nonzero value takes the default branch, so any nonzero kind expects an ActivityMain
     * and a ReviewStep.
     */
    public final int kind;   // 0 = AnalysisFragment, otherwise ActivityMain
    public final Object first;
    public final Object second;

    public UiTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Adds the view to the AnalysisFragment
                AnalysisFragment fragment = (AnalysisFragment) first;
                View view = (View) second;

                fragment.contentLayout.addView(view);
                if (fragment.emptyContainer.getVisibility() != View.VISIBLE) {
                    fragment.emptyContainer.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Shows the feedback or review prompt on ActivityMain when eligible
                ActivityMain activityMain = (ActivityMain) first;
                ReviewStep location = (ReviewStep) second;

                boolean showPrompt;
                // Each location value ties the prompt to one step and threshold: 0 needs
                // ReviewStep.Start and at least 2 initializations, 1 needs AfterReading and 1
                // action since reset, 2 needs AfterReading and 2 actions, and any other value
                // never prompts. All three also require the user-likes-app flag.
                switch (AdConfig.ratingLocation) {
                    case 0:
                        showPrompt = location == ReviewStep.Start
                                && Prefs.getUserLikeApp()
                                && Prefs.getInitializations() >= 2;
                        break;
                    case 1:
                        showPrompt = location == ReviewStep.AfterReading
                                && Prefs.getUserLikeApp()
                                && Prefs.getUserActionsSinceReset() >= 1;
                        break;
                    case 2:
                        showPrompt = location == ReviewStep.AfterReading
                                && Prefs.getUserLikeApp()
                                && Prefs.getUserActionsSinceReset() >= 2;
                        break;
                    default:
                        showPrompt = false;
                        break;
                }

                if (showPrompt) {
                    App.logEvent(AnalyticsEvent.dg_review_eligible, null);

                    // Looks up the view model in the activity's store, creating it if needed
                    ReviewPromptViewModel reviewViewModel = new ViewModelProvider(activityMain).get(ReviewPromptViewModel.class);

                    // The flag is only read here, never set, so the feedback dialog keeps being
                    // chosen until other code stores true.
                    boolean wasShown = Prefs.prefs.getBoolean("feedback_dialog_shown", false);
                    if (!wasShown) {
                        // runOnUiThread runs the action at once when already on the UI thread,
                        // otherwise posts it to the main thread.
                        activityMain.runOnUiThread(new FeedbackDialogRunnable(activityMain, reviewViewModel));
                    } else {
                        activityMain.runOnUiThread(new PromptRunnable(activityMain, reviewViewModel));
                    }
                }
                break;
        }
    }
}

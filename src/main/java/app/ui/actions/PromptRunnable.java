/*
 * Starts the in-app review for the given activity when run, leaving caching and timing to the view
 * model.
 */
package app.ui.actions;

import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import java.util.Objects;

public final class PromptRunnable
implements Runnable {
    public final ActivityMain activity;
    public final ReviewPromptViewModel dialogHelper;

    @Override
    public final void run() {
        ActivityMain activityMain = this.activity;
        ReviewPromptViewModel reviewPromptViewModel = this.dialogHelper;
        // Fails fast on a missing activity before the review request.
        Objects.requireNonNull(activityMain);
        reviewPromptViewModel.requestReview(activityMain);
    }

    public PromptRunnable(ActivityMain activityMain, ReviewPromptViewModel reviewPromptViewModel) {
        this.activity = activityMain;
        this.dialogHelper = reviewPromptViewModel;
    }
}

/*
 * Builds and shows the feedback question as an inline dialog when run, wiring its buttons to a
 * FeedbackCallback that shares this activity and view model. All texts come from string resources:
 * the title, question, and yes and no labels.
 */
package app.ui.actions;

import android.text.SpannableString;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

public final class FeedbackDialogRunnable
implements Runnable {
    public final ActivityMain activity;
    public final ReviewPromptViewModel dialogHelper;

    @Override
    public final void run() {
        ActivityMain activityMain = this.activity;
        ReviewPromptViewModel reviewPromptViewModel = this.dialogHelper;
        // The question is wrapped in a SpannableString to match the dialog's parameter; the first
        // argument is passed as null.
        activityMain.showInlineDialog(null, activityMain.getString(R.string.quick_question), new SpannableString((CharSequence)activityMain.getString(R.string.feedback_question)), activityMain.getString(R.string.yes), activityMain.getString(R.string.no), false, new FeedbackCallback(activityMain, reviewPromptViewModel));
    }

    public FeedbackDialogRunnable(ActivityMain activityMain, ReviewPromptViewModel reviewPromptViewModel) {
        this.activity = activityMain;
        this.dialogHelper = reviewPromptViewModel;
    }
}

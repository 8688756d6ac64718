/*
 * Reacts to the user's answer to the "do you like the app" dialog. Both answers save the choice
 * and mark the dialog as shown so it is not asked again, log an analytics event, and close the
 * inline dialog; accepting also opens the store review flow, while rejecting shows a thank-you
 * toast.
 */
package app.ui.actions;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.widget.Toast;

import app.support2.AnalyticsEvent;
import app.support2.Prefs;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import callbacks.MainActivityAction;

public class FeedbackCallback implements MainActivityAction {
    public final ActivityMain activity;
    public final ReviewPromptViewModel helper;

    /**
     * Close and a tap on the dialog body write no preference and log no event, so no answer is recorded.
     */
    @Override
    public void onClose() {}

    @Override
    public void onDialogClick() {
    }

    @Override
    public void onAccept() {
        // Each edit is applied on its own; apply writes to disk asynchronously, so the two keys
        // are not saved as one atomic change.
        Prefs.prefs.edit().putBoolean("user_like_app", true).apply();
        Prefs.prefs.edit().putBoolean("feedback_dialog_shown", true).apply();
        App.logEvent(AnalyticsEvent.dg_review_yes, null);
        // Review is requested before the dialog hides, using the same activity.
        this.helper.requestReview(this.activity);
        this.activity.hideInlineDialog();
    }

    @Override
    public void onReject() {
        Prefs.prefs.edit().putBoolean("user_like_app", false).apply();
        Prefs.prefs.edit().putBoolean("feedback_dialog_shown", true).apply();
        App.logEvent(AnalyticsEvent.dg_review_no, null);
        SpannableString message2 = new SpannableString(
                this.activity.getString(R.string.thanks_feedback));
        // The span covers the whole message, from 0 to its length, so the toast text is centered.
        message2
                .setSpan(
                        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                        0,
                        message2.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Toast.makeText(this.activity, message2, Toast.LENGTH_SHORT).show();
        this.activity.hideInlineDialog();
    }

    public FeedbackCallback(ActivityMain activity, ReviewPromptViewModel helper) {
        this.activity = activity;
        this.helper = helper;
    }
}

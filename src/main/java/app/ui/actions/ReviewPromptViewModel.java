/*
 * Starts the store's in-app review flow, reusing cached review info from App while it is fresh.
 */
package app.ui.actions;

import android.app.Activity;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModel;

import com.solriren.bloodpressureapp.core.App;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.field.FieldUtils;

public class ReviewPromptViewModel
extends ViewModel {
    /**
     * Reuses review info fetched less than an hour ago, otherwise requests a new one.
     */
    public void requestReview(Activity activity) {
        try {
            Pair<ReviewInfo, DateTime> valuePair = App.reviewInfo;
            // Age is the millisecond difference divided by 60000 and truncated to whole minutes.
            // Fetched 45 minutes ago gives 2,700,000 ms and 45, so the cached info is used; 60 or
            // more refetches. No cached pair also refetches.
            if (valuePair == null || Minutes.minutes(FieldUtils.safeToInt(FieldUtils.safeSubtract((long)DateTime.now().toDate().getTime(), (long)((DateTime)valuePair.second).toDate().getTime()) / 60000L)).getMinutes() >= 60L) {
                // The listener runs on the main thread, caches the new info and launches the flow.
                App.reviewManager.requestReviewFlow().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ReviewRequestListener(activity));
                return;
            }
            App.reviewManager.launchReviewFlow(activity, App.reviewInfo.first);
        }
        catch (Exception exception) {}
    }
}

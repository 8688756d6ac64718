/*
 * Receives the result of a review-info request, caches it and starts the review.
 */
package app.ui.actions;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.solriren.bloodpressureapp.core.App;

import androidx.core.util.Pair;

import org.joda.time.DateTime;

public final class ReviewRequestListener
implements OnSuccessListener {
    public final Activity activity;

    @Override
    public final void onSuccess(Object object) {
        ReviewInfo reviewInfo = (ReviewInfo)object;
        // The timestamp is taken on success, so the one-hour reuse window in requestReview starts
        // here.
        App.reviewInfo = new Pair<>(reviewInfo, DateTime.now());
        // Launching reads back the just-stored pair.
        App.reviewManager.launchReviewFlow(activity, App.reviewInfo.first);
    }

    public ReviewRequestListener(Activity activity) {
        this.activity = activity;
    }
}

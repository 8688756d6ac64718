package app.ui.actions;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.solriren.bloodpressureapp.core.App;

import datetime.TimeValue;
import tasks.SuccessCallback;
import util.ValuePair;

public final class ReviewRequestListener
implements SuccessCallback {
    public final Activity activity;

    @Override
    public final void onResult(Object object) {
        Activity activity = this.activity;
        ReviewInfo reviewInfo = (ReviewInfo)object;
        // Stores the fetched info with the current time so requestReview can reuse it for up to an
        // hour.
        App.reviewInfo = new ValuePair<>(reviewInfo, TimeValue.now());
        App.reviewManager.launchFlow(activity, App.reviewInfo.first);
    }

    public ReviewRequestListener(Activity activity) {
        this.activity = activity;
    }
}

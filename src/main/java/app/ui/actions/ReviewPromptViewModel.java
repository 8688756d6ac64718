package app.ui.actions;

import android.app.Activity;

import androidx.lifecycle.b0_2;

import com.solriren.bloodpressureapp.core.App;

import internal.SafeMath;

import datetime.MinuteCount;
import datetime.TimeValue;

import util.ValuePair;

public class ReviewPromptViewModel
extends b0_2 {
    /**
     * Reuses review info fetched less than an hour ago, otherwise requests a new one.
     */
    public void requestReview(Activity activity) {
        // Any exception is swallowed, so a failed fetch or launch shows nothing.
        try {
            ValuePair valuePair = App.reviewInfo;
            // Age is in whole minutes: info 59 min 59 s old counts as 59 and is reused; at 60 a
            // new request is made.
            if (valuePair == null || MinuteCount.of(SafeMath.toInt(SafeMath.subtract((long)TimeValue.now().toDate().getTime(), (long)((TimeValue)valuePair.second).toDate().getTime()) / 60000L)).value >= 60L) {
                App.reviewManager.requestFlow().addSuccessCallback(App.requestExecutor, new ReviewRequestListener(activity));
                return;
            }
            App.reviewManager.launchFlow(activity, App.reviewInfo.first);
        }
        catch (Exception exception) {}
    }
}

package z8;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.solriren.bloodpressureapp.core.App;

import org.joda.time.DateTime;

/**
 * Keeps the review info that App.initialize requested, with the time it arrived, for the review
 * prompt. A failed request leaves App.reviewInfo as it was.
 */
public final class ReviewListener implements OnCompleteListener<ReviewInfo> {
    public static final ReviewListener INSTANCE = new ReviewListener();

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful())
            App.reviewInfo = new Pair<>(task.getResult(), DateTime.now());
    }
}

/*
 * Acts as the continue button's handler while offers are still loading. Each tap only shows a
 * short toast with the loading_premium text and starts nothing else.
 */
package premium.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;

public final class LoadingPremiumClickListener implements View.OnClickListener {
    public final ActivityPremium activity;

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        Toast.makeText(activity, activity.getString(R.string.loading_premium), 0).show();
    }

    public LoadingPremiumClickListener(ActivityPremium activity) {
        this.activity = activity;
    }
}

/*
 * Opens the Play Store subscription management page for this app with a VIEW intent built from the
 * activity's package name.
 */
package premium.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;

public final class SubscriptionsStoreClickListener implements View.OnClickListener {
    public final ActivityPremium activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // Any exception from startActivity, such as an ActivityNotFoundException when no app can
        // handle the link, ends in the storeNotFound toast instead of a crash.
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName())));
        } catch (Exception e) {
            Toast.makeText(activity, R.string.storeNotFound, 0).show();
        }
    }

    public SubscriptionsStoreClickListener(ActivityPremium activity) {
        this.activity = activity;
    }
}

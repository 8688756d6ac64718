/*
 * Click handler that opens the premium feature screen with a scene transition. It passes the
 * profile explanation under the key activate_premium_explanation.
 */
package app.profiles;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;
import com.solriren.bloodpressureapp.ui.settings.profiles.ActivityProfiles;

/**
 * Click listener for open Premium feature activity.
 */
public final class PremiumClickListener implements View.OnClickListener
{
    public final ActivityProfiles activity;

    public PremiumClickListener(ActivityProfiles activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, ActivityPremiumFeature.class);
        // The extra holds the string resource id as an int rather than the text, so the receiving
        // activity must resolve it.
        intent.putExtra("activate_premium_explanation", R.string.profile_premium_explanation);
        // The transition options are built from this activity and handed to startActivity as a
        // bundle.
        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
    }
}

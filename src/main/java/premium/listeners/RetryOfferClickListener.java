/*
 * Puts the premium screen back into its loading state after a failed price load, then asks the
 * activity to load the offers again for the same yearly or monthly choice. The button gets its
 * get_offer or get label and the loading-toast listener before loadOffers is called, so taps
 * during the reload start no purchase.
 */
package premium.listeners;

import android.view.View;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;

public final class RetryOfferClickListener implements View.OnClickListener {
    public final ActivityPremium activity;
    public final boolean isYearly;

    public RetryOfferClickListener(ActivityPremium activity, boolean isYearly) {
        this.activity = activity;
        this.isYearly = isYearly;
    }

    @Override
    public final void onClick(View v) {
        ActivityPremium activityPremium = this.activity;
        boolean isYearly = this.isYearly;
        activityPremium.loadingBar.setVisibility(View.VISIBLE);
        activityPremium.failedPriceText.setVisibility(View.GONE);
        activityPremium.continueButton.setText(isYearly ? R.string.get_offer : R.string.get);
        activityPremium.continueButton.setOnClickListener(new LoadingPremiumClickListener(activityPremium));
        activityPremium.loadOffers(isYearly);
    }
}

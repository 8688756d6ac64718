/*
 * Exercises ActivityPremium when the billing store cannot be reached. A failed price load shows an
 * error with a retry button, and a retry cycles the loading bar. A price seeded into
 * BillingManager's static SKU cache lets the prices show, although buying still reports that the
 * feature is unsupported. The discount title and countdown are checked, and so is the plain offer
 * once the discount has ended. reset clears both the yearly cache entry and PremiumHost state on
 * both sides of every test, because a leftover cached price would skip the failure path.
 */
package com.solriren.bloodpressureapp.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.testing.PremiumHost;
import com.solriren.bloodpressureapp.testing.ReadingsHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingManager;
import app.billing.SkuDetailsWrapper;

/** The premium screen with no store on the phone. */
@RunWith(RobolectricTestRunner.class)
public class PremiumScreenTest {
    /**
     * This product id is the key the screen uses to look up the yearly price in
     * BillingManager.skuDetailsCache.
     */
    private static final String YEARLY = "com.example.bloodpressureapp.yearly_subscription";

    @Before
    @After
    public void reset() {
        // The cache is static, so an entry put by one test would outlive it unless it is removed
        // here.
        BillingManager.skuDetailsCache.remove(YEARLY);
        PremiumHost.reset();
    }

    @Test
    public void storeUnavailableShowsPriceErrorRetryAndBenefits() {
        ActivityPremium activity = Robolectric.buildActivity(ActivityPremium.class).setup().get();
        ReadingsHost.waitFor(() -> activity.failedPriceText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.premium_inactive_title), text(activity, R.id.textView_title));
        // When the prices fail to load, the continue button turns into a retry button.
        assertEquals(activity.getString(R.string.retry), activity.continueButton.getText().toString());

        activity.continueButton.performClick();
        // The click swaps the error for the loading bar at once, before the retried load fails
        // again.
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        assertEquals(View.GONE, activity.failedPriceText.getVisibility());
        ReadingsHost.waitFor(() -> activity.failedPriceText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.loadingBar.getVisibility());

        activity.findViewById(R.id.textView_allBenefits).performClick();
        // Tapping the benefits link adds a fragment tagged all_benefits, possibly asynchronously,
        // hence the wait.
        ReadingsHost.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("all_benefits") != null);
    }

    @Test
    public void buyWithLoadedPricesReportsStoreUnavailable() throws Exception {
        // The JSON gives 24000000 micros for a price of $24.00, which is what the yearly label is
        // expected to show.
        BillingManager.skuDetailsCache.put(YEARLY, new SkuDetailsWrapper(new SkuDetails("{\"productId\":\"" + YEARLY
                + "\",\"type\":\"subs\",\"price\":\"$24.00\",\"price_amount_micros\":24000000,\"price_currency_code\":\"USD\"}")));
        ActivityPremium activity = Robolectric.buildActivity(ActivityPremium.class).setup().get();
        ReadingsHost.waitFor(() -> activity.yearlyPriceText.getVisibility() == View.VISIBLE);
        assertEquals("$24.00 per year", activity.yearlyPriceText.getText().toString());
        // The monthly figure is the yearly price split over 12 months: 24.00 / 12 = 2.00. Checking
        // with contains leaves room for currency formatting, and the message shows the actual
        // text.
        assertTrue(activity.monthlyPriceText.getText().toString(), activity.monthlyPriceText.getText().toString().contains("2.00"));

        activity.continueButton.performClick();
        // With a price but no store, the purchase flow answers with the feature_not_supported
        // toast.
        assertEquals(activity.getString(R.string.feature_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void discountCountdownRunsUntilTheDiscountEnds() {
        PremiumHost.discountEndingIn(120);
        ActivityPremium activity = Robolectric.buildActivity(ActivityPremium.class).setup().get();
        assertEquals(activity.getString(R.string.premium_inactive_discount_title), text(activity, R.id.textView_title));
        // A deadline 120 away is expected to render with the arguments 0, 1 and 59, which is one
        // second short of the amount set.
        assertEquals(activity.getString(R.string.offerEnds, 0, 1, 59), text(activity, R.id.textView_offerTimer));

        // Once the discount is over the next refresh shows the screen without it.
        PremiumHost.discountEndingIn(-1);
        // The test ends once this instance is destroyed; it does not inspect any screen shown
        // afterwards.
        ReadingsHost.waitFor(() -> activity.isDestroyed());
    }

    @Test
    public void discountEndedShowsPlainOffer() {
        PremiumHost.discountEndingIn(-1);
        ActivityPremium activity = Robolectric.buildActivity(ActivityPremium.class).setup().get();
        assertEquals(activity.getString(R.string.premium_inactive_title), text(activity, R.id.textView_title));
        // Without a discount, the timer field holds the fixed offerTimer_nonPremium text instead
        // of a countdown.
        assertEquals(activity.getString(R.string.offerTimer_nonPremium), text(activity, R.id.textView_offerTimer));
    }

    private static String text(ActivityPremium activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Opens ActivityPremium with no premium state stored, then stores a paid state through
 * PremiumHost. It checks that a pause and resume, with the store reporting no subscription
 * purchases, leaves App's premium flag and the "premium_user" preference at 1.
 */
package z8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.billingclient.api.BillingClientImpl;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.testing.PremiumHost;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.support2.Prefs;

/** Each resume asks the store for the subscription; with no store the stored state stays. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionCheckTest {
    @Before
    @After
    public void reset() {
        PremiumHost.reset();
    }

    @Test
    public void resumeWithoutStoreKeepsStoredState() throws Exception {
        ActivityController<ActivityPremium> screen = Robolectric.buildActivity(ActivityPremium.class).setup();
        ReadingsHost.waitFor(() -> true);
        assertFalse(App.isPremium());
        assertFalse(Prefs.prefs.contains("premium_user"));

        // A purchase the store reported earlier is stored; then the store is gone again.
        PremiumHost.makePaid();
        assertEquals(1, Prefs.prefs.getInt("premium_user", -1));
        // A null purchase list for "subs" gives the resume's check no purchases to act on.
        BillingClientImpl.setTestPurchases("subs", null);
        screen.pause().resume();
        // The sleep and wait come before the checks, so they read the state after the resume's
        // query has had time to run.
        Thread.sleep(200);
        ReadingsHost.waitFor(() -> true);
        assertEquals(1, App.PREMIUM_SUBSCRIPTION);
        assertEquals(1, Prefs.prefs.getInt("premium_user", -1));
    }
}

/*
 * Tests that the discount reminder receiver posts a notification only while the discount is
 * running and the user has not paid. Each test sets the discount and paid state through
 * PremiumHost, calls onReceive directly, and then reads the posted notifications from the shadow
 * NotificationManager. Posting is not checked right after onReceive: the tests poll with
 * ReadingsHost.waitFor first. PremiumHost is reset both before and after every test, so a paid or
 * expired state cannot leak into the next one.
 */
package com.solriren.bloodpressureapp.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.testing.PremiumHost;
import com.solriren.bloodpressureapp.testing.ReadingsHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reminder that the one-day discount ends soon. */
@RunWith(RobolectricTestRunner.class)
public class PremiumDiscountReceiverTest {
    @Before
    @After
    public void reset() {
        PremiumHost.reset();
    }

    @Test
    public void reminderDuringDiscountOpensPremiumScreen() {
        // The 90 is in the same units as in PremiumScreenTest, where 120 is expected to show as a
        // countdown of 0, 1 and 59.
        PremiumHost.discountEndingIn(90);
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        new PremiumDiscountReceiver().onReceive(context, new Intent(context, PremiumDiscountReceiver.class));
        // The test waits for exactly one notification, so a duplicate post would make the wait
        // time out.
        ReadingsHost.waitFor(() -> shadowOf(manager).size() == 1);

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The content intent is a PendingIntent, and its saved Intent is the one the tap would
        // start.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityPremium.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("from_notification", false));
    }

    @Test
    public void noReminderAfterDiscountOrForPremium() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Two negative cases share one manager: first an expired discount, then a paid user during
        // a running discount.
        PremiumHost.discountEndingIn(-1);
        new PremiumDiscountReceiver().onReceive(context, new Intent());
        PremiumHost.discountEndingIn(90);
        PremiumHost.makePaid();
        new PremiumDiscountReceiver().onReceive(context, new Intent());
        // Polling for zero notifications would pass at once, so the test sleeps and then calls
        // waitFor with a condition that is already true before it counts.
        Thread.sleep(300);
        ReadingsHost.waitFor(() -> true);
        assertEquals(0, shadowOf(manager).size());
    }
}

/*
 * Checks that PremiumDiscountScheduler counts a discount as active only while the current time is
 * between the stored "discount_start_date" and "discount_end_date" preferences. It also checks
 * that scheduling the reminder sets a single RTC alarm aimed at PremiumDiscountReceiver, 90
 * minutes before the end. PremiumHost.discountEndingIn writes the end date that both tests read
 * back.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.testing.PremiumHost;
import com.solriren.bloodpressureapp.ui.premium.PremiumDiscountReceiver;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The one-day discount's window and its reminder alarm 90 minutes before the end. */
@RunWith(RobolectricTestRunner.class)
public class PremiumDiscountSchedulerTest {
    /**
     * PremiumHost.reset runs both before and after each test, so each test starts from that reset
     * state and leaves it behind for the next class.
     */
    @Before
    @After
    public void reset() {
        PremiumHost.reset();
    }

    @Test
    public void discountIsActiveOnlyInsideItsWindow() {
        assertFalse("no discount given", PremiumDiscountScheduler.isDiscountActive());
        assertNull(PremiumDiscountScheduler.currentDiscountPeriod());

        PremiumHost.discountEndingIn(30);
        assertTrue(PremiumDiscountScheduler.isDiscountActive());
        // A little time passes after discountEndingIn(30), so slightly under 30 minutes remain,
        // and the whole-minute count truncates that to 29.
        assertEquals(29, PremiumDiscountScheduler.currentDiscountPeriod().getMinutes());

        PremiumHost.discountEndingIn(-1);
        assertFalse("ended", PremiumDiscountScheduler.isDiscountActive());
        assertNull(PremiumDiscountScheduler.currentDiscountPeriod());

        long now = DateTimeUtils.currentTimeMillis();
        // This writes a window that starts one minute from now and ends two minutes from now. The
        // end is still ahead, so the inactive result can only come from the start date not having
        // been reached.
        app.support2.Prefs.prefs.edit().putLong("discount_start_date", now + 60000L)
                .putLong("discount_end_date", now + 120000L).commit();
        assertFalse("not started", PremiumDiscountScheduler.isDiscountActive());
    }

    @Test
    public void reminderAlarmIsSetNinetyMinutesBeforeTheEnd() {
        AlarmManager manager = App.context.getSystemService(AlarmManager.class);
        // An ended discount must leave the alarm manager empty: nothing is scheduled for a window
        // already past.
        PremiumHost.discountEndingIn(-1);
        PremiumDiscountScheduler.scheduleDiscountAlarm();
        assertNull(shadowOf(manager).getNextScheduledAlarm());

        PremiumHost.discountEndingIn(1440);
        // The end date is read back from preferences so the trigger time can be compared against
        // the exact stored value.
        long end = app.support2.Prefs.prefs.getLong("discount_end_date", 0);
        PremiumDiscountScheduler.scheduleDiscountAlarm();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(manager).getNextScheduledAlarm();
        // RTC means wall-clock time that does not wake the device.
        assertEquals(AlarmManager.RTC, alarm.getType());
        // Whole minutes of the time left, less 90: the seconds part is dropped.
        assertTrue(alarm.getTriggerAtMs() > end - 91 * 60000L && alarm.getTriggerAtMs() <= end - 90 * 60000L);
        // The alarm's PendingIntent must name PremiumDiscountReceiver as its target component.
        assertEquals(PremiumDiscountReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}

/*
 * Checks under Robolectric that native and interstitial ads appear only while the user is unpaid,
 * and that the readings list gains an ad row after AdConfig.itemsBetweenAd rows. It also checks
 * that UninterruptibleSemaphore keeps a blocked acquire waiting through an interrupt. Every test
 * starts and ends with empty tables and a reset PremiumHost, and makePaid switches to premium
 * partway through a test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.testing.PremiumHost;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;
import com.solriren.bloodpressureapp.ui.settings.ActivityTags;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import app.support2.AdConfig;
import app.support2.UninterruptibleSemaphore;
import interstitial.InterstitialAd;
import repository.AlarmRepository;

/** The stand-in's placeholder ads for an unpaid user, none for premium. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Both annotations make the clearing run before and after every test, so a paid state set by
     * one test never reaches the next.
     */
    @Before
    @After
    public void reset() {
        AlarmRepository.database.clearAllTables();
        PremiumHost.reset();
    }

    @Test
    public void nativeAdOnScreenForUnpaidOnly() throws Exception {
        ActivityTags tags = Robolectric.buildActivity(ActivityTags.class).setup().get();
        ReadingsHost.waitFor(() -> tags.findViewById(R.id.constraintLayout_ad).getVisibility() == View.VISIBLE);
        assertEquals("Placeholder ad", ((TextView) tags.findViewById(R.id.textView_adTitle)).getText().toString());

        PremiumHost.makePaid();
        ActivityTags paid = Robolectric.buildActivity(ActivityTags.class).setup().get();
        // With premium there is no change to wait for, so a fixed 300 ms sleep and a single
        // waitFor pass give any ad load time to run before GONE is checked.
        Thread.sleep(300);
        ReadingsHost.waitFor(() -> true);
        assertEquals(View.GONE, paid.findViewById(R.id.constraintLayout_ad).getVisibility());
    }

    @Test
    public void interstitialAfterSaveForUnpaidOnly() throws Exception {
        ActivityReading reading = Robolectric.buildActivity(ActivityReading.class).setup().get();
        // The interstitial is loaded when the reading screen opens; the reference kept here is
        // compared by identity after the save.
        ReadingsHost.waitFor(() -> NativeAds.interstitialAds.get(NativeAds.AdPlacement.ReadingInterstitial) != null);
        InterstitialAd shown = NativeAds.interstitialAds.get(NativeAds.AdPlacement.ReadingInterstitial);
        reading.findViewById(R.id.fab_save_reading).performClick();
        // The shown interstitial is replaced by the next one, loaded at once.
        ReadingsHost.waitFor(() -> NativeAds.interstitialAds.get(NativeAds.AdPlacement.ReadingInterstitial) != shown);

        PremiumHost.makePaid();
        InterstitialAd kept = NativeAds.interstitialAds.get(NativeAds.AdPlacement.ReadingInterstitial);
        // A premium save shows no interstitial, so no replacement is loaded and the same object
        // stays in the map.
        Robolectric.buildActivity(ActivityReading.class).setup().get().findViewById(R.id.fab_save_reading).performClick();
        Thread.sleep(300);
        ReadingsHost.waitFor(() -> true);
        assertSame(kept, NativeAds.interstitialAds.get(NativeAds.AdPlacement.ReadingInterstitial));
    }

    @Test
    public void readingsListGetsAnAdSlotEveryItemsBetweenAdRows() {
        // init must run before store, which reads the selected profile's id.
        AlarmRepository.init();
        for (int day = 1; day <= 9; day++)
            store(new LocalDate(2024, 3, day));
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView_readings);
        // One month header and nine readings: the ad follows the 8th row.
        assertEquals(8, AdConfig.itemsBetweenAd);
        // The slot is filled when the user scrolls near it.
        ReadingsHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Row 9 lies past the slot at row 8, so after this scroll the count goes from 10 to 11.
        list.scrollToPosition(9);
        ReadingsHost.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The header plus seven readings make the eight rows before the ad at row 8, and the last
        // two readings sit at rows 9 and 10.
        for (int i = 0; i < 11; i++)
            assertEquals("row " + i, i == 0 ? 2 : i == 8 ? 3 : 0, list.getAdapter().getItemViewType(i));
    }

    /** The lock that orders the lists' ad insertions: an interrupted waiter goes on waiting for the permit. */
    @Test
    public void listUpdateLockHoldsThroughAnInterrupt() throws Exception {
        UninterruptibleSemaphore lock = new UninterruptibleSemaphore();
        lock.acquire();
        AtomicBoolean entered = new AtomicBoolean();
        Thread waiter = new Thread(() -> {
            lock.acquire();
            entered.set(true);
        });
        waiter.start();
        // Polling until WAITING makes sure the interrupt lands while the thread is blocked inside
        // acquire, not before it gets there.
        while (waiter.getState() != Thread.State.WAITING)
            Thread.sleep(5);
        waiter.interrupt();
        waiter.join(200);
        assertFalse(entered.get());
        lock.release();
        waiter.join(5000);
        assertTrue(entered.get());
        // Zero permits left shows that the single release went to the waiter.
        assertEquals(0, lock.availablePermits());
    }

    /**
     * Every reading gets the same values and a fixed 8:00 time, so only the date tells them apart.
     */
    private static void store(LocalDate date) {
        Reading reading = new Reading();
        reading.profileId = AlarmRepository.selectedProfile.profileId;
        reading.systolic = 120;
        reading.diastolic = 80;
        reading.pulse = 70;
        reading.date = date;
        reading.time = new LocalTime(8, 0);
        reading.position = BodyPosition.Seated;
        reading.extremity = Extremity.LeftArm;
        reading.notes = "";
        AlarmRepository.database.getReadingDao().insert(reading);
    }
}

/*
 * Checks ReadingsViewModel.buildItems, which returns the rows for the readings list as IndexedItem
 * entries together with a list of AdPosition slots. Five readings across three months are stored,
 * and the default filter is registered for this view model. Called with true, it must give the
 * rows newest first under one header per month and no ad slots; called with false, with
 * AdConfig.itemsBetweenAd set to 3, it must give slots at positions 3 and 6.
 */
package readings;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.support2.AdConfig;
import diff.AdPosition;
import diff.IndexedItem;
import diff.MonthHeader;
import visibility.ReadingFilter;

@RunWith(RobolectricTestRunner.class)
public class ReadingsViewModelTest {
    /** Newest first (date, then time); one header above each month; ad slots every itemsBetweenAd rows unless blocked. */
    @Test
    public void groupsByMonthNewestFirstWithAdSlots() {
        // The screen is built before the reset, so the stored readings are the only ones present.
        Robolectric.buildActivity(ActivityMain.class).setup(); // a screen starts the app's services, whose remote config AdConfig reads
        ReadingsHost.reset();
        ReadingsHost.store(120, 80, new LocalDate(2024, 3, 1), new LocalTime(9, 0));
        ReadingsHost.store(121, 80, new LocalDate(2024, 3, 31), new LocalTime(7, 0));
        ReadingsHost.store(122, 80, new LocalDate(2024, 3, 31), new LocalTime(21, 0));
        ReadingsHost.store(123, 80, new LocalDate(2024, 1, 15), new LocalTime(9, 0));
        ReadingsHost.store(124, 80, new LocalDate(2023, 1, 15), new LocalTime(9, 0));
        // buildItems looks up its filter by screen class, so the default filter is registered
        // under ReadingsViewModel.
        ReadingFilter.byScreen.put(ReadingsViewModel.class, ReadingsHost.defaultFilter());

        Pair<List<IndexedItem>, List<AdPosition>> built = new ReadingsViewModel().buildItems(true);
        StringBuilder rows = new StringBuilder();
        for (IndexedItem item : built.first)
            rows.append(item.kind == 3 ? ((MonthHeader) item.item).monthTitle : String.valueOf(((Reading) item.item).systolic)).append(',');
        // On 31 March the 21:00 reading (122) comes before the 07:00 one (121), then 1 March.
        assertEquals("March 2024,122,121,120,January 2024,123,January 2023,124,", rows.toString());
        assertEquals(0, built.second.size());

        // The static value is restored before the asserts, so a failure still leaves it as it was
        // for other tests.
        int kept = AdConfig.itemsBetweenAd;
        AdConfig.itemsBetweenAd = 3;
        List<AdPosition> ads = new ReadingsViewModel().buildItems(false).second;
        AdConfig.itemsBetweenAd = kept;
        assertEquals(2, ads.size());
        // The eight rows with a slot after every 3 give positions 3 and 6.
        assertEquals(3, ads.get(0).position);
        assertEquals(6, ads.get(1).position);
        assertEquals(2, ads.get(0).state);
    }
}

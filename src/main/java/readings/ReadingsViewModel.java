package readings;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solriren.bloodpressureapp.model.database.entity.Reading;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.support2.AdConfig;
import diff.AdPosition;
import diff.IndexedItem;
import diff.MonthHeader;
import visibility.ReadingFilter;
import repository.AlarmRepository;

/**
 * The readings list: the filtered readings of the selected profile, newest first, with a month
 * header (kind 3) above each month's readings (kind 1), and the slots where ads go.
 */
public class ReadingsViewModel extends ViewModel {
    public List<IndexedItem> items = new ArrayList<>();
    public List<AdPosition> adPositions = new ArrayList<>();
    /** Month of the topmost reading on screen, shown as the toolbar subtitle; null at the top. */
    public final MutableLiveData<String> topMonthText = new MutableLiveData<>();

    public void setCurrentMonth(LocalDate date) {
        topMonthText.setValue(date == null ? null : date.toString("MMMM yyyy"));
    }

    /**
     * Runs off the UI thread. Ad slots wait (state 2) every AdConfig.itemsBetweenAd rows, unless
     * ads are blocked.
     */
    public Pair<List<IndexedItem>, List<AdPosition>> buildItems(boolean adsBlocked) {
        List<Reading> readings = new ArrayList<>(AlarmRepository.getAll(ReadingFilter.get(ReadingsViewModel.class)));
        Collections.sort(readings, (a, b) -> {
            int byDate = b.date.compareTo(a.date);
            if (byDate != 0) return byDate;
            int byTime = b.time.compareTo(a.time);
            return byTime != 0 ? byTime : Long.compare(b.id, a.id);
        });

        List<IndexedItem> list = new ArrayList<>();
        LocalDate month = null;
        for (Reading reading : readings) {
            LocalDate readingMonth = reading.date.withDayOfMonth(1);
            if (!readingMonth.equals(month)) {
                month = readingMonth;
                list.add(new IndexedItem(new MonthHeader(readingMonth), 3));
            }
            list.add(new IndexedItem(reading, 1));
        }

        List<AdPosition> ads = new ArrayList<>();
        if (!adsBlocked && AdConfig.itemsBetweenAd > 0) {
            for (int position = AdConfig.itemsBetweenAd; position <= list.size(); position += AdConfig.itemsBetweenAd) {
                ads.add(new AdPosition(position, 2));
            }
        }
        return new Pair<>(list, ads);
    }
}

/*
 * Holds the filter screen's state: the ReadingFilter being edited, plus LiveData holders that the
 * screen's observers watch. Each update method reads one part of the filter and publishes a
 * derived value: formatted text, a spinner index, a color or a count label. Callers must therefore
 * invoke the matching update after changing the filter. Tag loading starts at construction on
 * App.executor and is exposed as loadTask.
 */
package filterui;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.util.List;

import repository.AlarmRepository;
import visibility.ReadingFilter;

public class FilterViewModel extends ViewModel {

    public final Task<List<String>> loadTask;

    /**
     * The class the filter was fetched for, as passed in by ViewModelFactory.
     */
    public final Class<?> originClass;

    public final ReadingFilter filter;

    public final MutableLiveData<String> beginDateText = new MutableLiveData<>();
    public final MutableLiveData<String> endDateText = new MutableLiveData<>();
    public final MutableLiveData<String> beginTimeText = new MutableLiveData<>();
    public final MutableLiveData<String> endTimeText = new MutableLiveData<>();

    public final MutableLiveData<Integer> beginColor = new MutableLiveData<>();
    public final MutableLiveData<Integer> endColor = new MutableLiveData<>();

    public final MutableLiveData<Integer> dateRangeIndex = new MutableLiveData<>();
    public final MutableLiveData<Integer> timeRangeIndex = new MutableLiveData<>();

    /** All stored tags, once loadTask has them. */
    public final MutableLiveData<List<String>> tagList = new MutableLiveData<>();

    public final MutableLiveData<String> pressureLabel = new MutableLiveData<>();
    public final MutableLiveData<String> positionLabel = new MutableLiveData<>();
    public final MutableLiveData<String> extremityLabel = new MutableLiveData<>();
    public final MutableLiveData<String> tagLabel = new MutableLiveData<>();

    public void updateBeginColor() {
        // Black when the begin date is on or before the end date, the accent color otherwise. A
        // begin date after the end date therefore shows both date views in the accent color.
        beginColor.setValue(ContextCompat.getColor(App.context, filter.beginDate.compareTo(filter.endDate) <= 0 ? android.R.color.black : R.color.colorAccent));
    }

    public void updateEndColor() {
        // Same rule for times: a begin time later in the day than the end time turns both time
        // views to the accent color.
        endColor.setValue(ContextCompat.getColor(App.context, filter.beginTime.compareTo(filter.endTime) <= 0 ? android.R.color.black : R.color.colorAccent));
    }

    public void updateBeginDate() {
        // Day-first pattern with a four-digit year, such as "05/03/" followed by the year for the
        // fifth of March.
        beginDateText.setValue(filter.beginDate.toString("dd/MM/yyyy"));
    }

    public void updateBeginTime() {
        // 12-hour pattern with an AM/PM marker, such as "02:30 PM" for half past two in the
        // afternoon.
        beginTimeText.setValue(filter.beginTime.toString("hh:mm a"));
    }

    public void updateEndDate() {
        endDateText.setValue(filter.endDate.toString("dd/MM/yyyy"));
    }

    public void updateDateRange() {
        // The enum ordinal serves as the spinner position, so the enum order must match the
        // spinner entries.
        dateRangeIndex.setValue(filter.dateRange.ordinal());
    }

    public void updateTimeRange() {
        timeRangeIndex.setValue(filter.timeRange.ordinal());
    }

    public void updateEndTime() {
        endTimeText.setValue(filter.endTime.toString("hh:mm a"));
    }

    public void updatePositionLabel() {
        // The size both picks the plural form and fills the format argument; one position selects
        // the singular string with 1 inserted.
        positionLabel.setValue(App.context.getResources().getQuantityString(R.plurals.position_selected, filter.positions.size(), filter.positions.size()));
    }

    public void updatePressureLabel() {
        pressureLabel.setValue(App.context.getResources().getQuantityString(R.plurals.pressure_selected, filter.pressureClasses.size(), filter.pressureClasses.size()));
    }

    public void updateExtremityLabel() {
        extremityLabel.setValue(App.context.getResources().getQuantityString(R.plurals.extremity_selected, filter.extremities.size(), filter.extremities.size()));
    }

    public void updateTagLabel() {
        tagLabel.setValue(App.context.getResources().getQuantityString(R.plurals.tag_selected, filter.tags.size(), filter.tags.size()));
    }

    public FilterViewModel(ReadingFilter filter, Class<?> cls) {
        this.filter = filter;
        this.originClass = cls;
        // Starts loading tags in the background at once; the result is not pushed into tagList
        // here.
        loadTask = Tasks.call(App.executor, AlarmRepository::loadTags);
    }
}

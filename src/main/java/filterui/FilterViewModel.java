package filterui;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.s_2;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import java.util.List;

import attr.AttrType;
import compat.TintUtils;
import filterstate.ActivityVisibility;
import repository.AlarmRepository;
import tasks.AsyncValues;
import tasks.Task;

public class FilterViewModel extends b0_2 {

    public final Task<List<String>> loadTask;

    public final Class<?> modelClass;

    public final ActivityVisibility filterState;

    public final s_2<String> beginDateText = new s_2<>();
    public final s_2<String> endDateText = new s_2<>();
    public final s_2<String> beginTimeText = new s_2<>();
    public final s_2<String> endTimeText = new s_2<>();

    public final s_2<Integer> beginColor = new s_2<>();
    public final s_2<Integer> endColor = new s_2<>();

    public final s_2<Integer> firstIconRes = new s_2<>();
    public final s_2<Integer> secondIconRes = new s_2<>();

    public final s_2<String> pressureLabel = new s_2<>();
    public final s_2<String> positionLabel = new s_2<>();
    public final s_2<String> extremityLabel = new s_2<>();
    public final s_2<String> tagLabel = new s_2<>();

    public void updateBeginColor() {
        // Black while begin is on or before end, accent otherwise. Equal values count as valid.
        beginColor.j(TintUtils.getColor(App.appContext, filterState.beginDate.compareTo(filterState.endDate) <= 0 ? android.R.color.black : R.color.colorAccent));
    }

    public void updateEndColor() {
        // Same rule for the times, checked separately from the dates.
        endColor.j(TintUtils.getColor(App.appContext, filterState.beginTime.compareTo(filterState.endTime) <= 0 ? android.R.color.black : R.color.colorAccent));
    }

    public void updateBeginText() {
        beginDateText.j(filterState.beginDate.I("dd/MM/yyyy"));
    }

    public void updateBeginTimeText() {
        beginTimeText.j(filterState.beginTime.A("hh:mm a"));
    }

    public void updateEndText() {
        endDateText.j(filterState.endDate.I("dd/MM/yyyy"));
    }

    public void updateFirstIcon() {
        firstIconRes.j(AttrType.toIconRes(filterState.firstIcon));
    }

    public void updateSecondIcon() {
        secondIconRes.j(AttrType.toIconRes(filterState.secondIcon));
    }

    public void updateEndTimeText() {
        endTimeText.j(filterState.endTime.A("hh:mm a"));
    }

    public void updatePositionLabel() {
        // The size is passed twice, once to pick the plural form and once as the format argument.
        // So 1 selects the singular form, and 3 the plural form showing "3". The other label
        // methods below follow the same pattern.
        positionLabel.j(App.appContext.getResources().getQuantityString(R.plurals.position_selected, filterState.positions.size(), filterState.positions.size()));
    }

    public void updatePressureLabel() {
        pressureLabel.j(App.appContext.getResources().getQuantityString(R.plurals.pressure_selected, filterState.pressures.size(), filterState.pressures.size()));
    }

    public void updateExtremityLabel() {
        extremityLabel.j(App.appContext.getResources().getQuantityString(R.plurals.extremity_selected, filterState.extremities.size(), filterState.extremities.size()));
    }

    public void updateTagLabel() {
        tagLabel.j(App.appContext.getResources().getQuantityString(R.plurals.tag_selected, filterState.tags.size(), filterState.tags.size()));
    }

    /**
     * loadTask is created once per model from App.executor and AlarmRepository::loadTags. Every
     * caller sharing this model shares the one task.
     */
    public FilterViewModel(ActivityVisibility filterState, Class<?> cls) {
        this.filterState = filterState;
        this.modelClass = cls;
        loadTask = AsyncValues.supply(App.executor, AlarmRepository::loadTags);
    }
}

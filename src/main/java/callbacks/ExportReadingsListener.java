package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;

import java.util.List;

import app.export.ExportViewModel;

/**
 * Takes the readings reloaded after the export filter changed: the count shown and the filter
 * badge follow the new filter.
 */
public final class ExportReadingsListener implements OnSuccessListener<List<Reading>> {

    public final ActivityExport activity;
    public final int kind;

    public ExportReadingsListener(ActivityExport activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(List<Reading> readings) {
        activity.viewModel.readings = readings;
        activity.viewModel.notifyExported();
        activity.navigator.showFilterBadge(ExportViewModel.class, activity.badgeView);
    }
}

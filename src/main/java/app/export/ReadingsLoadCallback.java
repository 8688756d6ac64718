/*
 * Receives the loaded readings and stores them in the export view model. It then publishes the
 * plural count message through notifyExported, which reads the list it has just stored.
 */
package app.export;

import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;

import java.util.List;

import com.google.android.gms.tasks.OnSuccessListener;
import com.solriren.bloodpressureapp.model.database.entity.Reading;

public final class ReadingsLoadCallback implements OnSuccessListener<List<Reading>> {
    public final ActivityExport activity;

    public ReadingsLoadCallback(ActivityExport activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List<Reading> result) {
        // This must come before notifyExported, which reads readings.size() and would fail on the
        // null initial value.
        activity.viewModel.readings = result;
        activity.viewModel.notifyExported();
    }
}

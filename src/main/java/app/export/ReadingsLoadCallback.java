package app.export;

import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;

import java.util.List;

import reading.Reading;

import z5.i;

public final class ReadingsLoadCallback implements z5.a_2 {
    public final ActivityExport activity;

    public ReadingsLoadCallback(ActivityExport activity) {
        this.activity = activity;
    }

    @Override
    public final Object f(i task) {
        ActivityExport activity = this.activity;
        // The task result replaces the readings and must be non-null, because notifyExported calls
        // size() on it.
        activity.viewModel.readings = (List<Reading>) task.k();
        activity.viewModel.notifyExported();

        return null;
    }
}

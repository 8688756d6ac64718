/*
 * Opens the reading filter screen for exports through the activity's navigator. The filter is
 * keyed by ExportViewModel's class name, the same class CreateExportFileListener checks to decide
 * whether a filter is active.
 */
package app.export;

import android.view.View;

import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;

public final class OpenExportDialogListener implements View.OnClickListener {
    public final ActivityExport activity;

    public OpenExportDialogListener(ActivityExport activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.navigator.openFilter(activity, null, ExportViewModel.class.getName());
    }
}

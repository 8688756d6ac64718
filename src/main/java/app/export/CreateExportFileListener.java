/*
 * Handles the export button. It checks that at least one of the readings, charts or stats boxes is
 * ticked and that the view model holds a non-empty reading list. It then starts building the
 * workbook on App.executor and opens the system picker for a new .xls document. If nothing is
 * ticked or no reading is available, it shows a long toast saying why instead.
 */
package app.export;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;

import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

import app.support2.AsyncTasks;
import visibility.ReadingFilter;
import observer.WorkbookBuildTask;
import repository.AlarmRepository;
import com.solriren.bloodpressureapp.model.database.entity.Reading;

public final class CreateExportFileListener implements View.OnClickListener {
    public final ActivityExport activity;

    public CreateExportFileListener(ActivityExport activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int stringId;
        if (activity.readingsCheckBox.isChecked() || activity.chartsCheckBox.isChecked() || activity.statsCheckBox.isChecked()) {
            List<Reading> readings = activity.viewModel.readings;
            // A null list is the field's initial value until ReadingsLoadCallback assigns it, and
            // it ends the click without any message.
            if (readings == null) {
                return;
            } else if (readings.size() != 0) {
                activity.navigator.transitioning = false;
                Intent export = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                export.addCategory(Intent.CATEGORY_OPENABLE);
                export.setType("*/*");
                Objects.requireNonNull(activity.viewModel);
                String name = AlarmRepository.selectedProfile.name;
                LocalDateTime now = LocalDateTime.now();
                // The suggested name is the selected profile's name, an underscore, the current
                // time in the pattern and ".xls". A time of 14:30:05 is written as 14-30-05, so no
                // colons reach the file name.
                export.putExtra(Intent.EXTRA_TITLE, name + "_" + DateTimeFormat.forPattern("dd-MM-yyyy_HH-mm-ss").print(now) + ".xls");
                // The build starts before the picker opens, so it runs while the user chooses a
                // location. Its handle is kept in AsyncTasks.pending, and the picker's result
                // returns to the activity with request code 6.
                AsyncTasks.pending = AsyncTasks.runAsync(App.executor, new WorkbookBuildTask(activity));
                activity.startActivityForResult(export, 6);
                return;
            } else {
                Objects.requireNonNull(activity.viewModel);
                // For an empty list, the message depends on whether the export filter is active:
                // with no filter it says no readings exist, otherwise it says none satisfy the
                // filter.
                stringId = ReadingFilter.isUnfiltered(ExportViewModel.class) ? R.string.no_readings_exist : R.string.no_reading_satisfy_filter;
            }
        } else {
            stringId = R.string.nothing_included_export;
        }
        // The duration argument 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, stringId, 1).show();
    }
}

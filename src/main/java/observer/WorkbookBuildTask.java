package observer;

import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;

import org.apache.poi.ss.usermodel.Workbook;

import java.io.IOException;

import app.support2.AsyncTasks;

/**
 * Builds the workbook with the sections ticked on the export screen, while the user picks where
 * to save it. A workbook that could not be built is null.
 */
public final class WorkbookBuildTask implements AsyncTasks.Supplier<Workbook> {

    public final ActivityExport activity;

    public WorkbookBuildTask(ActivityExport activity) {
        this.activity = activity;
    }

    @Override
    public Workbook get() {
        try {
            return activity.viewModel.buildWorkbook(activity.readingsCheckBox.isChecked(),
                    activity.statsCheckBox.isChecked(), activity.chartsCheckBox.isChecked());
        } catch (IOException e) {
            return null;
        }
    }
}

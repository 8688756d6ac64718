package callbacks;

import android.content.Intent;

import com.google.android.gms.tasks.Tasks;
import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;

import org.apache.poi.ss.usermodel.Workbook;

import java.io.OutputStream;

import app.export.ExportCreatedToast;
import app.support.UiTaskRunnable;
import app.support2.AsyncTasks;

/**
 * Writes the workbook, once built, to the document the user picked, then tells whether the
 * export was created or failed. Runs off the main thread.
 */
public final class WorkbookWriteTask implements Runnable {

    public final ActivityExport activity;
    public final Intent data;

    public WorkbookWriteTask(ActivityExport activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            Workbook workbook = (Workbook) Tasks.await(AsyncTasks.pending);
            try (OutputStream out = activity.getContentResolver().openOutputStream(data.getData())) {
                workbook.write(out);
            }
            activity.runOnUiThread(new ExportCreatedToast(activity));
        } catch (Exception e) {
            // Any task type other than 0 and 1 is the export-failed toast.
            activity.runOnUiThread(new UiTaskRunnable(activity, 2));
        }
    }
}

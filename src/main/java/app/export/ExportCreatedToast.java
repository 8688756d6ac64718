/*
 * A Runnable that shows the long "export created" toast on the held activity, so it can be posted
 * to run later.
 */
package app.export;

import android.widget.Toast;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;

import java.util.Objects;

public final class ExportCreatedToast implements Runnable {
    public final ActivityExport activity;

    public ExportCreatedToast(ActivityExport activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A null activity fails here with a NullPointerException before any toast is built.
        Objects.requireNonNull(activity);
        Toast.makeText(activity, R.string.export_created, 1).show();
    }
}

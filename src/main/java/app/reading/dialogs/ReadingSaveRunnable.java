package app.reading.dialogs;

import androidx.lifecycle.Lifecycle;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import app.support2.Prefs;
import callbacks.ConfirmCallback;
import prompts.AlarmTimeDialog;

public final class ReadingSaveRunnable implements Runnable {
    public final ActivityReading reading;
    public final ConfirmCallback scrollCallback;
    public final AlarmTimeDialog.AlertDialogBuilderParams saveTask;
    public final int readingCount;

    public ReadingSaveRunnable(ActivityReading reading, ConfirmCallback scrollCallback, AlarmTimeDialog.AlertDialogBuilderParams saveTask, int readingCount) {
        this.reading = reading;
        this.scrollCallback = scrollCallback;
        this.saveTask = saveTask;
        this.readingCount = readingCount;
    }

    @Override
    public final void run() {
        ActivityReading reading = this.reading;
        ConfirmCallback scrollCallback = this.scrollCallback;
        AlarmTimeDialog.AlertDialogBuilderParams saveTask = this.saveTask;
        int readingCount = this.readingCount;

        // If any of these dialogs is still present, nothing is shown over it.
        boolean blocked = (reading.t().I("tags_dialog") != null
                || reading.t().I("time_dialog") != null
                || reading.t().I("date_dialog") != null
                || reading.t().I("edit_tag_dialog") != null);

        if (blocked || reading.v.b == Lifecycle.State.DESTROYED) {
            return;
        }

        AlarmTimeDialog dialog = reading.dialog;
        if (dialog != null) {
            int status = dialog.state;
            // An existing dialog is replaced only when its state is 4 or 6. Any other state leaves
            // it in place.
            if (status != 6 && status != 4) {
                return;
            }
        }

        // Scrolls before show, so the tip appears over the scrolled content.
        scrollCallback.beforeShow();
        reading.dialog = saveTask.show();

        // A null result from show still advances the tip step. For example, readingCount 2 stores
        // 3 in both App and Prefs.
        if (reading.dialog == null) {
            int next = readingCount + 1;
            App.tipReadingStep = next;
            Prefs.setTipReadingStep(next);
            reading.scheduleAdLoad(next, 0);
        }
    }
}

/*
 * Dialog button listener that ignores which button was pressed and always calls finishWithResult
 * on its ActivityReading.
 */
package app.reading.dialogs;

import android.content.DialogInterface;

import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

public final class ReadingDialogClickListener implements DialogInterface.OnClickListener {
    public final ActivityReading reading;

    public ReadingDialogClickListener(ActivityReading reading) {
        this.reading = reading;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        reading.finishWithResult();
    }
}

/*
 * Puts each new count message it receives into the export screen's count text, looking the text
 * view up by id on every change, so the screen's layout must already be set.
 */
package exporting;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;

/**
 * Shows how many readings the export will hold.
 */
public final class ExportCountObserver implements Observer<String> {

    public final ActivityExport activity;

    public ExportCountObserver(ActivityExport activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        ((TextView) activity.findViewById(R.id.textView_readingsExported)).setText(message);
    }
}

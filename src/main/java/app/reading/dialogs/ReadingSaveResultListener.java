package app.reading.dialogs;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import app.support2.Prefs;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class ReadingSaveResultListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final ActivityReading reading;
    public final int count;
    public final boolean shouldRefresh;

    public ReadingSaveResultListener(ActivityReading reading, int count, boolean shouldRefresh) {
        this.reading = reading;
        this.count = count;
        this.shouldRefresh = shouldRefresh;
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt dialog, int result) {
        // Results 4 and 6 advance the step (count 1 becomes 2), and scheduleAdLoad runs only for 6
        // or when shouldRefresh is set. Other results change nothing.
        if (result == 4 || result == 6) {
            int next = count + 1;
            App.tipReadingStep = next;
            Prefs.setTipReadingStep(next);
            if (result == 6 || shouldRefresh) {
                reading.scheduleAdLoad(next, 0);
            }
        }
    }
}

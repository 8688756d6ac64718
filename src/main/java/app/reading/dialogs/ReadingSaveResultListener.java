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
        // Finishing or dismissing advances the step (count 1 becomes 2), and scheduleAdLoad runs only
        // after dismissing or when shouldRefresh is set. Other results change nothing.
        if (result == MaterialTapTargetPrompt.STATE_FINISHED || result == MaterialTapTargetPrompt.STATE_DISMISSED) {
            int next = count + 1;
            App.tipReadingStep = next;
            Prefs.setTipReadingStep(next);
            if (result == MaterialTapTargetPrompt.STATE_DISMISSED || shouldRefresh) {
                reading.scheduleAdLoad(next, 0);
            }
        }
    }
}

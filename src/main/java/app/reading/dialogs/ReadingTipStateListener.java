/*
 * Reacts to state changes of one reading-screen tip prompt: when the prompt ends, the step after
 * this.step is written to both App.tipReadingStep and Prefs. The in-memory and stored step
 * therefore stay equal. The activity may then be asked to schedule that next tip.
 */
package app.reading.dialogs;

import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import app.support2.Prefs;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class ReadingTipStateListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final ActivityReading reading;
    public final int step;
    /**
     * If true, a finished prompt also schedules the next tip; a dismissed prompt schedules it
     * either way.
     */
    public final boolean shouldRefresh;

    public ReadingTipStateListener(ActivityReading reading, int step, boolean shouldRefresh) {
        this.reading = reading;
        this.step = step;
        this.shouldRefresh = shouldRefresh;
    }

    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt dialog, int state) {
        // Finishing or dismissing advances the step (step 1 becomes 2), and scheduleTip runs only
        // after dismissing or when shouldRefresh is set. Other states change nothing.
        if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
            int next = step + 1;
            App.tipReadingStep = next;
            Prefs.setTipReadingStep(next);
            if (state == MaterialTapTargetPrompt.STATE_DISMISSED || shouldRefresh) {
                reading.scheduleTip(next, 0);
            }
        }
    }
}

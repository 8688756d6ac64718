package readings;

import androidx.lifecycle.Lifecycle;

import com.solriren.bloodpressureapp.core.App;

import app.support2.Prefs;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Shows one readings tip on the UI thread, unless a dialog or a prompt still in use is in the way.
 * A prompt that cannot show still moves the tips on.
 */
public final class ShowReadingsTipTask implements Runnable {
    public final ReadingsFragment fragment;
    public final MaterialTapTargetPrompt.Builder builder;
    public final int step;

    public ShowReadingsTipTask(ReadingsFragment fragment, MaterialTapTargetPrompt.Builder builder, int step) {
        this.fragment = fragment;
        this.builder = builder;
        this.step = step;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.getParentFragmentManager().findFragmentByTag("dialog_bp_info") != null
                || fragment.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        MaterialTapTargetPrompt current = fragment.dialog;
        if (current != null && current.getState() != MaterialTapTargetPrompt.STATE_DISMISSED
                && current.getState() != MaterialTapTargetPrompt.STATE_FINISHED) {
            return;
        }
        fragment.dialog = builder.show();
        if (fragment.dialog == null) {
            App.tipReadingsStep = step + 1;
            Prefs.setTipReadingsStep(step + 1);
            fragment.scheduleTip(step + 1, 0);
        }
    }
}

/*
 * Completion listener for the stats computation: it gets the analysis fragment through the
 * stats-mode listener and passes the int array result to showStats.
 */
package async;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import analysis.AnalysisFragment;

/**
 * Shows the stats ComputeStatsCallable computed for the selected stats mode.
 */
public final class UiCallback implements OnCompleteListener<int[]> {
    public final AnalysisFragment.StatsModeSelectedListener listener;
    public final int kind;

    public UiCallback(AnalysisFragment.StatsModeSelectedListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onComplete(@NonNull Task<int[]> task) {
        AnalysisFragment fragment = listener.getFragment();
        // A failed task or a detached fragment drops the result without showing anything.
        if (task.isSuccessful() && fragment.isAdded()) {
            fragment.showStats(task.getResult());
        }
    }
}

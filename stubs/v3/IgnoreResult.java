// Stand-in for the Firebase continuation that drops a task's result, chained after Remote Config
// stores its defaults.
package v3;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.remoteconfig.internal.ConfigValues;

public class IgnoreResult implements SuccessContinuation<ConfigValues, Void> {
    public static final IgnoreResult INSTANCE = new IgnoreResult();

    @Override
    public Task<Void> then(ConfigValues result) {
        return Tasks.forResult(null);
    }
}

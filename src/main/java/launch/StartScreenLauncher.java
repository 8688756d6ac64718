package launch;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

/**
 * Runs on the main thread once the splash work is done. Kind 2: the first result is the screen
 * the start work chose (the premium screen on the discount start, else the main screen); it is
 * opened and the splash finishes.
 */
public final class StartScreenLauncher implements OnSuccessListener<List<Object>> {
    public final Activity activity;
    public final int kind;

    public StartScreenLauncher(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(List<Object> results) {
        Class<?> destination = (Class<?>) results.get(0);
        activity.startActivity(new Intent(activity, destination));
        activity.finish();
    }
}

// Stand-in for the Google Play services listener App attaches to the app set ID request: it
// notes a failed request in the log and otherwise does nothing.
package l9;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CompletionListener implements OnCompleteListener<Object> {
    public static final CompletionListener INSTANCE = new CompletionListener();

    @Override
    public void onComplete(Task<Object> task) {
        if (!task.isSuccessful())
            Log.i("AppSetId", "No app set ID: " + task.getException());
    }
}

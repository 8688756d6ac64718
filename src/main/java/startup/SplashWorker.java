package startup;

import android.app.Activity;

import app.support2.AsyncTasks;
import repository.AlarmRepository;

/**
 * Splash work that runs beside App.initialize. Kind 2 opens the database file, so the first
 * screen finds it ready.
 */
public final class SplashWorker implements AsyncTasks.Supplier<Object> {
    public final Activity activity;
    public final int kind;

    public SplashWorker(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object get() {
        AlarmRepository.database.getOpenHelper().getWritableDatabase();
        return null;
    }
}

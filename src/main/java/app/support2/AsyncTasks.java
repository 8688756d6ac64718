/*
 * Runs a supplier on a given executor and exposes its outcome as a Play services Task, and keeps a
 * few tasks that are already completed with fixed values.
 */
package app.support2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import com.solriren.bloodpressureapp.model.database.entity.Reading;

public class AsyncTasks {

    public interface Supplier<T> {
        T get();
    }

    /**
     * The task is returned before the supplier runs; DispatchRunnable kind 0 later sets its
     * result, or its exception if get() throws.
     */
    public static <T> Task<T> runAsync(ExecutorService executorService, Supplier<T> supplier) {
        TaskCompletionSource<T> task = new TaskCompletionSource<>();
        executorService.execute(new DispatchRunnable(task, supplier, 0));
        return task.getTask();
    }

    public static Task<?> task = Tasks.forResult(new Object());
    public static Task<?> pending = Tasks.forResult(new Object());
    public static Task<Object> optionalTask = Tasks.forResult(null);
    public static Task<Reading> readingTask = Tasks.forResult(new Reading());
    public static Task<AlarmData> currentTask = Tasks.forResult(new AlarmData());

}

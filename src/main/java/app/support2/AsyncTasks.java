package app.support2;

import java.util.concurrent.ExecutorService;

import app.models.AlarmData;
import app.models.Reading;

public class AsyncTasks {

    public interface Supplier<T> {
        T get();
    }

    /**
     * Returns at once, and the supplier later runs on executorService through DispatchRunnable
     * kind 0.
     */
    public static <T> z5.i<T> runAsync(ExecutorService executorService, Supplier<T> supplier) {
        z5.j_2<T> task = new z5.j_2<>();
        executorService.execute(new DispatchRunnable(task, supplier, 0));
        return task.a;
    }

    public static z5.i<Object> primaryTask = z5.l_2.e(new Object());
    public static z5.i<Object> secondaryTask = z5.l_2.e(new Object());
    /**
     * Unlike the other fields, this one starts from null.
     */
    public static z5.i<hd.d_2> optionalTask = z5.l_2.e(null);
    public static z5.i<Reading> readingTask = z5.l_2.e(new Reading());
    public static z5.i<AlarmData> alarmTask = z5.l_2.e(new AlarmData());

}

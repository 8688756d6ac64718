package app.support2;

import android.os.Looper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Single-threaded executor whose worker thread prepares a Looper before running other tasks.
 */
public class LooperExecutor extends ThreadPoolExecutor {

    public LooperExecutor(ThreadFactory threadFactory) {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<>(), threadFactory);
        // Queued first, so the single worker runs Looper.prepare before any other task. With one
        // core thread, later tasks run on that prepared thread.
        execute(Looper::prepare);
    }

    /**
     * A task that throws ends its worker, and the pool starts a new one: that thread prepares its
     * Looper before its first task too. The first worker's is the queued Looper.prepare.
     */
    @Override
    protected void beforeExecute(Thread thread, Runnable task) {
        if (getCompletedTaskCount() > 0 && Looper.myLooper() == null) Looper.prepare();
    }

}

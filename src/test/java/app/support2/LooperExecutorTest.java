/*
 * Checks that LooperExecutor, after running a task that throws, runs the next submitted task on a
 * thread where Looper.myLooper() is set. The 10-second limit makes the test fail instead of
 * hanging, and shutdownNow in finally stops the executor's threads even when the assertion fails.
 */
package app.support2;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LooperExecutorTest {
    @Test
    public void theWorkerAfterAFailedTaskHasALooperToo() throws Exception {
        LooperExecutor executor = new LooperExecutor(Executors.defaultThreadFactory());
        try {
            executor.execute(() -> { throw new IllegalStateException("ends the first worker"); });
            Future<Boolean> hasLooper = executor.submit(() -> Looper.myLooper() != null);
            assertTrue(hasLooper.get(10, TimeUnit.SECONDS));
        } finally {
            executor.shutdownNow();
        }
    }
}

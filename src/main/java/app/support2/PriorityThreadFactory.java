/*
 * Makes default-named threads one step below Thread.NORM_PRIORITY (5); the constructor's int is
 * ignored, so every instance behaves the same.
 */
package app.support2;

import java.util.concurrent.ThreadFactory;

/**
 * {@link ThreadFactory} that creates threads with priority 4.
 */
public class PriorityThreadFactory implements ThreadFactory {

  public PriorityThreadFactory(int i) {}

  @Override
  public Thread newThread(Runnable runnable) {
    Thread thread = new Thread(runnable);
    thread.setPriority(4);
    return thread;
  }
}

package app.support2;

import java.util.concurrent.Semaphore;

// Single-permit semaphore whose acquire() waits for the permit through interrupts.
public class UninterruptibleSemaphore extends Semaphore {
    public UninterruptibleSemaphore() { super(1); }
    @Override
    public void acquire() { acquireUninterruptibly(); }
}

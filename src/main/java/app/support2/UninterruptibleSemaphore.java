package app.support2;

import java.util.concurrent.Semaphore;

// Single-permit semaphore whose acquire() swallows interrupts.
public class UninterruptibleSemaphore extends Semaphore {
    public UninterruptibleSemaphore() { super(1); }
    @Override
    public void acquire() { try { super.acquire(); } catch (InterruptedException ignored) { } }
}

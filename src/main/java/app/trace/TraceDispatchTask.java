/*
 * When run, passes the dispatch target held in the given state to that target's own executor,
 * wrapped in a DispatchJob.
 */
package app.trace;

import jobs.DispatchJob;

public class TraceDispatchTask implements Runnable {
    public final DispatchState state;

    public TraceDispatchTask(DispatchState state) {
        this.state = state;
    }

    @Override
    public void run() {
        DispatchTarget consumer = state.target;
        consumer.executor.submit(new DispatchJob(consumer));
    }
}

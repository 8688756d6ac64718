/*
 * Lets a caller wait on an ad request's shared state until it is done or the timeout runs out,
 * then returns whatever the handler builds as the result.
 */
package ads.core;

import java.util.concurrent.Callable;

public class AdRequestCallable implements Callable {
    public final AdRequestHandler requestHandler;
    public final long timeoutMillis;

    @Override
    public Object call() {
        AdRequestState adRequestState = this.requestHandler.requestState;
        if (!adRequestState.done) {
            long timeout = this.timeoutMillis;
            // A timeout of zero or less skips waiting, so buildResult runs at once even if the
            // request is not done yet.
            if (timeout > 0) {
                adRequestState.await(timeout);
            }
        }
        return this.requestHandler.buildResult();
    }

    public AdRequestCallable(AdRequestHandler adRequestHandler, long timeout) {
        this.requestHandler = adRequestHandler;
        this.timeoutMillis = timeout;
    }
}

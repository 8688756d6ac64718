/*
 * Wraps stopping the session's controller in a Runnable, so the stop can be handed to anything
 * that runs Runnables.
 */
package ads.core;

public class SessionStopTask implements java.lang.Runnable {
    public final AdSession session;

    @Override
    public void run() {
        this.session.controller.stop();
    }

    public SessionStopTask(AdSession adSession) {
        this.session = adSession;
    }
}

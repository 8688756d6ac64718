/*
 * Holds the single shared session object, built on first request from a new SessionStore and
 * SessionClock, and keeps the registry, float offset and volume observer as public mutable fields.
 * The offset starts at zero and the observer starts null.
 */
package app.session;

import internal.SessionClock;
import internal.SessionStore;

import volume.VolumeObserver;
import volume.VolumeTarget;

public class SessionManager implements VolumeTarget, SessionStateNotifier.Listener {
    public final SessionStore store;

    public final SessionClock clock;

    public static SessionManager instance;

    public static SessionManager getInstance() {
        // Creation is lazy: the first call builds the instance and every later call returns that
        // same object.
        if (instance == null) {
            SessionClock clock = new SessionClock();
            SessionStore store = new SessionStore();

            instance = new SessionManager(store, clock);
        }

        return instance;
    }

    public TrackerRegistry registry;

    public SessionManager(SessionStore store, SessionClock clock) {
        this.store = store;
        this.clock = clock;
    }

    public float offset = 0F;

    public VolumeObserver callback = null;
}

/*
 * Holds an AdSession so it can be passed wherever a p_2.c_2 is expected; it has no behaviour of
 * its own.
 */
package ads.core;

public class SessionHolder implements p_2.c_2 {
    public final AdSession session;

    public SessionHolder(AdSession adSession) {
        this.session = adSession;
    }
}

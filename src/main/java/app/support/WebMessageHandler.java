/*
 * Serves two callbacks, depending on what owner and data hold. onLoaded tells a ValidatorPage's
 * bridge that the validator page for data's id has loaded. evaluate decides from a Bundle whether
 * a session in a SessionRegistry passes a status check.
 */
package app.support;

import android.os.Bundle;

import androidx.lifecycle.g0_2;

import ads.LoadListener;
import ads.ValidatorPage;
import callbacks.ResultCallback;
import sessions.SessionCheck;
import sessions.SessionEntry;
import sessions.SessionRegistry;
import text.Keys;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class WebMessageHandler implements ResultCallback, LoadListener, SessionCheck {

    public final Object owner;
    public final Object data;

    public WebMessageHandler(Object owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onLoaded(final boolean isLoaded) {
        ValidatorPage host = (ValidatorPage) owner;
        Map<String, String> data = (Map<String, String>) this.data;
        Objects.requireNonNull(host);
        // isLoaded is not read, so the same message is sent either way.
        HashMap<String, String> messageContent = new HashMap();
        messageContent.put("messageType", "validatorHtmlLoaded");
        messageContent.put("id", data.get("id"));
        host.bridge.send("sendMessageToNativeJs", messageContent);
    }

    @Override
    public Object evaluate() {
        SessionRegistry session = (SessionRegistry) owner;
        Bundle bundle = (Bundle) data;
        Objects.requireNonNull(session);
        int sessionId = bundle.getInt("session_id");
        // Bundle.getInt gives 0 for a missing key, so an absent or unknown session id returns
        // true.
        if (sessionId != 0 && session.sessions.containsKey(Integer.valueOf(sessionId))) {
            SessionEntry sessionEntry = (SessionEntry) session.sessions.get(Integer.valueOf(sessionId));
            // A session whose status is 6 returns false without reading the bundle's status.
            if (sessionEntry.state.status == 6)
                return false;
            int resultStatus = bundle.getInt(Keys.join("status", SessionRegistry.keySuffix(bundle)));
            // Otherwise the result is the negation of g0_2.J applied to the session's status and
            // the status read from the bundle.
            return !g0_2.J(sessionEntry.state.status, resultStatus);
        }
        return true;
    }
}

/*
 * Receives the result of an App Set ID lookup. It either stores the ID on the request handler and
 * passes it to the optional callback, or logs the cause with its stack trace and passes that cause
 * to the callback instead.
 */
package ads.core;

import android.util.Log;

public class AppSetIdResultHandler implements z5.d_2<r4.b_2> {
    public final AppSetIdCallback callback;
    public final AdRequestHandler requestHandler;

    @Override
    public void c(z5.i<r4.b_2> task) {
        Throwable cause;
        if (task.o()) {
            requestHandler.appSetId = task.k().a;
            AppSetIdCallback cb = this.callback;
            if (cb != null) {
                ((AdSession.AppSetIdRequest.Listener) cb).onAppSetIdReceived(requestHandler.appSetId);
            }
        } else {
            if (task.j() != null) {
                cause = task.j();
            } else {
                // When the task gives no cause, a generic Throwable is used, so neither the log
                // nor the callback receives null.
                cause = new Throwable("Task failed with unknown exception.");
            }
            StringBuilder sb = new StringBuilder();
            sb.append("App Set ID is not available. Unexpected exception occurred: ");
            sb.append(Log.getStackTraceString(cause));
            AdLogger.log(0, 1, sb.toString(), true);
            AppSetIdCallback cb = this.callback;
            if (cb != null) {
                ((AdSession.AppSetIdRequest.Listener) cb).onAppSetIdFailed(cause);
            }
        }
        // Runs on both branches, so the shared request state is marked complete whether or not an
        // ID was obtained. A null callback skips only the notification.
        this.requestHandler.requestState.complete(true);
    }

    public AppSetIdResultHandler(AdRequestHandler adRequestHandler, AppSetIdCallback appSetIdCallback) {
        this.requestHandler = adRequestHandler;
        this.callback = appSetIdCallback;
    }
}

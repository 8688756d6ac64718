/*
 * Reads the process UID and PID once, when the class is first initialized, and reads a package
 * name from each Context given to the constructor; neither result is kept in a field.
 */
package app.startup;

import android.content.Context;
import android.os.Process;

public final class ProcessLogger {
    static {
        String msg = "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] ";
        // The message is built but never logged.
        if ("SplitInstallInfoProvider".length() != 0) {
            msg.concat("SplitInstallInfoProvider");
        } else {
            new String(msg);
        }
    }

    public ProcessLogger(Context context) {
        context.getPackageName();
    }
}

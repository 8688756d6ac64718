/*
 * Requests a set of Android runtime permissions from the main activity when run.
 */
package app.ui.actions;

import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import java.util.Objects;

import androidx.core.app.ActivityCompat;

public final class PermissionRequestRunnable
implements Runnable {
    public final ActivityMain activity;
    public final String[] permissions;

    @Override
    public final void run() {
        ActivityMain activityMain = this.activity;
        String[] stringArray = this.permissions;
        Objects.requireNonNull(activityMain);
        // Request code 0 identifies this request when the result comes back in the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activityMain, stringArray, 0);
    }

    public PermissionRequestRunnable(ActivityMain activityMain, String[] stringArray) {
        this.activity = activityMain;
        this.permissions = stringArray;
    }
}

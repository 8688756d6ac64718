package com.solriren.bloodpressureapp.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solriren.bloodpressureapp.core.App;

import app.ui.actions.DatabaseRefreshTask;

/**
 * AlarmManager forgets every alarm when the phone restarts. After the boot this re-arms the stored
 * alarms and the premium discount reminder through DatabaseRefreshTask on App.executor.
 */
public class BootReceiver extends BroadcastReceiver {
    /**
     * Read by DatabaseRefreshTask when it starts; it carries no state.
     */
    public static final int bootFlag = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            App.executor.execute(DatabaseRefreshTask.INSTANCE);
        }
    }
}

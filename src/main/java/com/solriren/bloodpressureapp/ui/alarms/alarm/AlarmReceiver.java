/*
 * Reacts to a broadcast by handing its intent to a DispatchRunnable on App.executor, so onReceive
 * itself returns at once. buildNotification produces a high-priority, auto-cancelling notification
 * titled with the alarm's name. Tapping it starts a fresh task with ActivityMain beneath
 * ActivityReading, so back from the reading screen lands on main.
 */
package com.solriren.bloodpressureapp.ui.alarms.alarm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.support2.DispatchRunnable;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import java.util.ArrayList;

import com.solriren.bloodpressureapp.model.database.entity.AlarmData;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Every notification gets this same request code, so with FLAG_UPDATE_CURRENT they resolve to
     * one shared PendingIntent.
     */
    public static final int REQUEST_CODE = 0;


    public final Notification buildNotification(AlarmData info) {
        int flags;
        // FLAG_IMMUTABLE exists from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        ArrayList<Intent> demoStackIntentList = new ArrayList<>();
        demoStackIntentList.add(new Intent(App.context, ActivityMain.class));
        demoStackIntentList.add(new Intent(App.context, ActivityReading.class));
        // Two intents were just added, so this check cannot throw here.
        if (demoStackIntentList.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] demoStackIntents = demoStackIntentList.toArray(new Intent[demoStackIntentList.size()]);
        // Only the first, bottom intent is copied and flagged. NEW_TASK with CLEAR_TASK replaces
        // any existing task, and TASK_ON_HOME puts the home screen behind it.
        demoStackIntents[0] = new Intent(demoStackIntents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        PendingIntent resultPendingIntent = PendingIntent.getActivities(
                App.context,
                REQUEST_CODE,
                demoStackIntents,
                flags,
                null
        );
        // On API 26 and above the notification only appears if a channel with id "alarm_channel"
        // exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.context, "alarm_channel");
        builder.setSmallIcon(R.drawable.ic_launcher_notification);
        builder.setColor(ContextCompat.getColor(App.context, R.color.colorAccent));
        builder.setContentTitle(info.name);
        builder.setContentText(App.context.getText(R.string.tap_add_reading));
        // DEFAULT_ALL asks for default sound, vibration and lights, which take effect before
        // channels exist.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setStyle(new NotificationCompat.BigTextStyle());
        builder.setContentIntent(resultPendingIntent);
        // Tapping the notification both opens the stack and removes the notification.
        builder.setAutoCancel(true);
        return builder.build();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Passes the intent and the value 1 to DispatchRunnable and runs it off the main thread.
        App.executor.execute(new DispatchRunnable(this, intent, 1));
    }
}

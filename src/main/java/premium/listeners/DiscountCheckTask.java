/*
 * Posts one notification per run: on API 26 and later it first registers the channel, then wraps
 * an intent for the premium screen in a PendingIntent and builds the notification on that channel.
 * No state is kept between runs, so the single INSTANCE can be reused.
 */
package premium.listeners;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;

/**
 * Reminds that the discount ends soon (PremiumDiscountScheduler sets the alarm 90 minutes before
 * the end). The notification opens the premium screen with the extra from_notification.
 */
public final class DiscountCheckTask implements Runnable {
    public static final DiscountCheckTask INSTANCE = new DiscountCheckTask();

    public static final String CHANNEL_ID = "discount_channel";

    @Override
    public void run() {
        Context context = App.context;

        // Channels exist only from API 26. Creating a channel that already exists does nothing, so
        // every run can register it before notifying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.channel_discount_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(context.getString(R.string.channel_discount_description));
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, ActivityPremium.class);
        intent.putExtra("from_notification", true);
        // The context is the application's rather than an activity, and starting an activity from
        // such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across runs, and API 31
        // and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_premium)
                .setContentTitle(context.getString(R.string.discount_notification_title))
                .setContentText(context.getString(R.string.discount_notification_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Tag "discount" with id 0 makes a later run replace the earlier notification instead of
        // adding a second one.
        NotificationManagerCompat.from(context).notify("discount", 0, builder.build());
    }
}

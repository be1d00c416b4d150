/*
 * Posts a local notification with the given title and text that opens MainActivity when tapped. On
 * Android O and later it first creates a high-importance channel with lights and vibration. The
 * manager and builder fields are replaced on every show call.
 */
package auto.reply.whats.responder.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import auto.reply.whats.responder.MainActivity;
import auto.reply.whats.responder.R;

public class ReplyNotifier
{
    private Context context;
    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    public ReplyNotifier(Context context)
    {
        this.context = context;
    }

    public void show(String title, String text)
    {

        Intent intent = new Intent(context, MainActivity.class);
        // A new task is needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // updates its intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.logo);
        // Auto-cancel is off, so the notification stays after being tapped.
        builder.setContentTitle(title).setContentText(text).setAutoCancel(false).setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setContentIntent(pendingIntent);
        manager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("10001",
                    "Reply message",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Durations in milliseconds, alternating a wait and a vibration, starting with the
            // wait.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // Must match the channel id created below, or the notification is not shown on O and
            // later.
            builder.setChannelId("10001");
            // Recreating an existing channel leaves its light and vibration settings unchanged.
            manager.createNotificationChannel(notificationChannel);

        }

        // The fixed id 0 makes each call replace the previous notification instead of adding
        // another.
        manager.notify(0, builder.build());
    }
}

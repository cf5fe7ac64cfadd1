/*
 * Builds and posts a notification from the alarm intent's extras: "title" and "message" become its
 * text and "key" its id. On Android O and later it first registers the default channel, because
 * builders there need a channel id. A tap opens the package's launch activity when the package has
 * one.
 */
package io.lorrerel.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts a local push (LorreRel.sendLocalPush) when its alarm fires; a tap opens the app.
 */
public class LorreRelLocalPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = context.getString(StringKeys.DEFAULT_CHANNEL);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel that already exists only updates its name, so this can run on
            // every alarm.
            manager.createNotificationChannel(new NotificationChannel(channel,
                    context.getString(StringKeys.DEFAULT_TITLE), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, channel);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"))
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        // The id comes from the "key" extra, or 0 if it is absent; posting with an id that is
        // already shown replaces that notification.
        manager.notify(intent.getIntExtra("key", 0), builder.build());
    }
}

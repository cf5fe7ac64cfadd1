/*
 * Turns incoming Firebase Cloud Messaging messages into a single system notification, and forwards
 * refreshed registration tokens to PushTokenProvider. onMessageReceived takes the title, body,
 * channel and image URL from the data payload, falling back to the notification payload and then
 * to string resources, and passes them to showNotificationSafely. That method resolves the app's
 * launcher activity class and calls makeDefaultNotification, retrying once after 100 ms on the
 * main looper if the first attempt throws. makeDefaultNotification builds the notification, blocks
 * in loadBitmap while Glide fetches any image, and posts the result only while LorreRel reports
 * foreground push as enabled.
 */
package io.lorrerel.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import push.PushTokenProvider;

public class LorreRelFCMService extends FirebaseMessagingService {

    private final String prevPushIdKey = "PrevPushId";

    /**
     * getDeclaredMethod sees only the methods declared on one class, public or not, so the search
     * climbs through the superclasses until one of them declares a match. The match is made
     * accessible so that a non-public method can be invoked. If no class up to Object declares it,
     * a NoSuchMethodException is thrown that names the method and the starting class.
     */
    private static Method findMethod(Class<?> clazz, String name, Class<?>... params) throws NoSuchMethodException {
        for (Class<?> current = clazz; current != null; current = current.getSuperclass()) {
            try {
                Method method = current.getDeclaredMethod(name, params);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // Continue walking the hierarchy.
            }
        }
        throw new NoSuchMethodException("Method '" + name + "' not found in class hierarchy of " + clazz.getName());
    }

    /**
     * Fetches the image at url as a square bitmap and blocks the calling thread on the Glide
     * future until it completes. Any failure is logged and returns null, which makes the caller
     * fall back to the big-text style.
     */
    private Bitmap loadBitmap(String url) {
        // The target side is 64 scaled by display density, so a density of 2.0 requests 128 by 128
        // pixels and 3.0 requests 192.
        int px = Math.round(64f * getApplicationContext().getResources().getDisplayMetrics().density);
        // If RequestBuilder is absent, the older API is driven step by step: load(String), then
        // asBitmap(), then into(width, height), whose result is treated as a Future. findMethod is
        // used because those methods may be declared on a superclass of the runtime request type.
        try {
            // Probe the Glide request class; the reflective request flow below is the fallback.
            Class.forName("com.bumptech.glide.RequestBuilder");
        } catch (ClassNotFoundException ignored) {
            try {
                RequestManager requestManager = Glide.with(getApplicationContext());
                Method loadMethod = requestManager.getClass().getMethod("load", String.class);
                Object tentativeRequest = loadMethod.invoke(requestManager, url);
                Object bitmapRequest = findMethod(tentativeRequest.getClass(), "asBitmap").invoke(tentativeRequest);
                Object target = findMethod(bitmapRequest.getClass(), "into", int.class, int.class)
                        .invoke(bitmapRequest, px, px);
                // This cast is unchecked, so a result that is not a Future throws
                // ClassCastException, and the generic catch below turns that into null.
                Future<Bitmap> future = (Future<Bitmap>) target;
                return future.get();
            } catch (ExecutionException e) {
                // Log exception
                Log.e("FCMService", "ExecutionException occurs. check the trace log.");
                e.printStackTrace();
                return null;
            } catch (InterruptedException e) {
                // Log exception
                Log.e("FCMService", "InterruptedException occurs. check the trace log.");
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                // Log exception
                Log.e("FCMService", "Exception occurs. check the trace log.");
                e.printStackTrace();
                return null;
            }
        }

        // This path runs when RequestBuilder is present. asBitmap is called before load so that
        // the builder is typed to Bitmap, and submit returns a future sized px by px.
        try {
            return Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .submit(px, px)
                    .get();
        } catch (ExecutionException e) {
            // Log exception
            Log.e("FCMService", "ExecutionException occurs. check the trace log.");
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Log exception
            Log.e("FCMService", "InterruptedException occurs. check the trace log.");
            e.printStackTrace();
        } catch (Exception e) {
            // Log exception
            Log.e("FCMService", "Exception occurs. check the trace log.");
            e.printStackTrace();
        }

        // Reached only after one of the catches above, since a successful get returns directly.
        return null;
    }

    /**
     * Returns 0 when the app has no drawable named ic_stat_lorrerel_small, and that 0 is passed
     * straight to the builder as the small icon.
     */
    private int getSmallIconId(Context context) {
        return context.getResources().getIdentifier("ic_stat_lorrerel_small", "drawable", context.getPackageName());
    }

    /**
     * Posts one notification whose tap launches the given activity. A largeIcon of -1 means no
     * resource icon, and channel serves as both the channel id and its visible name. Returns
     * without posting when messageBody is null or empty.
     */
    private void makeDefaultNotification(String title, String messageBody, int largeIcon, Class activity, String channel, String imageUrl) {

        Log.d("FCMService", "makeDefaultNoti - " + title + ", message : " + messageBody);

        if (TextUtils.isEmpty(messageBody)) {
            // nothing to show
            return;
        }

        // ACTION_MAIN with the launcher category brings the app up the way its launcher icon
        // would. FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a non-activity
        // context.
        Intent intent = new Intent(getApplicationContext(), activity);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent;
        // From Android 12 on, every PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there. Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent
        // across messages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(getApplicationContext(), 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(getApplicationContext(), 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from Android 8.0 on. Re-creating a channel whose id already exists does
        // not change its importance, so the first message on a channel fixes it at high.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = channel;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channel, name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channel)
                .setSmallIcon(getSmallIconId(getApplicationContext()))
                .setTicker(messageBody)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true);

        // Both calls in this class pass -1, so this decode runs only when another caller supplies
        // a drawable id.
        if (largeIcon != -1) {
            Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(), largeIcon);
            notificationBuilder.setLargeIcon(icon);
        }

        // The image fetch happens before posting, so the notification appears only after the
        // download finishes or fails.
        Bitmap largeBitmap = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            largeBitmap = loadBitmap(imageUrl);
        }

        if (largeBitmap != null) {
            NotificationCompat.BigPictureStyle styleBig = new NotificationCompat.BigPictureStyle();
            notificationBuilder.setLargeIcon(largeBitmap);
            styleBig.bigPicture(largeBitmap);
            // Clearing the big large icon hides the thumbnail while the notification is expanded,
            // because the same bitmap already fills the picture area.
            styleBig.bigLargeIcon(null);
            notificationBuilder.setStyle(styleBig);
        } else {
            // With no image, the expanded view shows the whole body text under the title.
            NotificationCompat.BigTextStyle styleBig = new NotificationCompat.BigTextStyle();
            styleBig.setBigContentTitle(title);
            styleBig.bigText(messageBody);
            notificationBuilder.setStyle(styleBig);
        }

        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // While foreground push is off nothing is posted, although the channel above has already
        // been created.
        boolean foregroundPush = LorreRel.getInstance().getForegroundPush();
        if (foregroundPush) {
            // The fixed id 100 makes each new notification replace the previous one instead of
            // stacking.
            notificationManager.notify(100 /* ID of notification */, notificationBuilder.build());
        }
    }

    /**
     * Looks up the launcher activity class and builds the notification with it. If loading the
     * class or building throws, the same work is retried once, 100 ms later, on the main thread; a
     * second failure is only printed.
     */
    private void showNotificationSafely(final String finTitle, final String finMsg, final int finIcon, final String finChannel, final String finImageUrl) {
        try {
            // If the package has no launcher intent, a null here throws and is caught by the outer
            // catch, so no notification appears.
            String activity = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName()).getComponent().getClassName();

            final String finActivity = activity;

            Log.d("FCMService", "Class = " + activity);

            try {
                Class clazz = Class.forName(activity);
                makeDefaultNotification(finTitle, finMsg, finIcon, clazz, finChannel, finImageUrl);
            } catch (Exception e) {
                try {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Class clazz = Class.forName(finActivity);
                                makeDefaultNotification(finTitle, finMsg, finIcon, clazz, finChannel, finImageUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 100);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys in the data payload take precedence over the notification payload. Messages with only a
     * notification payload use its title and body with the default channel. Exceptions are printed
     * and swallowed so that a malformed message never escapes this callback.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage == null) {
            Log.d("FCMService", "remoteMessage is null");
            return;
        }

        Log.d("FCMService", "From: " + remoteMessage.getFrom());
        Log.d("FCMService", "Collapse: " + remoteMessage.getCollapseKey());
        // Log id message of FCM
        Log.d("FCMService", "MessageId: " + remoteMessage.getMessageId());
        // Log type of message (optional)
        Log.d("FCMService", "MessageType: " + remoteMessage.getMessageType());
        // Log sent of message
        Log.d("FCMService", "SentTime: " + remoteMessage.getSentTime());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FCMService", "Message data payload: " + remoteMessage.getData());

            try {
                Map<String, String> payload = remoteMessage.getData();

                String tmpTitle = this.getApplicationContext().getResources().getString(StringKeys.DEFAULT_TITLE);
                String tmpChannel = this.getApplicationContext().getResources().getString(StringKeys.DEFAULT_CHANNEL);

                // A title key that is present but empty keeps the default title; only an absent
                // key falls back to the notification title. For data {title: Sale, content: 50%
                // off}, the result is title Sale, the default channel and no image.
                if (payload != null && payload.containsKey("title")) {
                    if (!TextUtils.isEmpty(payload.get("title"))) {
                        tmpTitle = payload.get("title");
                    }
                } else {
                    if (remoteMessage.getNotification() != null && !TextUtils.isEmpty(remoteMessage.getNotification().getTitle())) {
                        tmpTitle = remoteMessage.getNotification().getTitle();
                    }
                }

                // The channel value is used as given, with no check for emptiness.
                if (payload != null && payload.containsKey("channel")) {
                    tmpChannel = payload.get("channel");
                }

                String tmpContent;
                // An empty content string reaches makeDefaultNotification, which then returns
                // without posting.
                if (payload != null && payload.containsKey("content")) {
                    tmpContent = payload.get("content");
                } else {
                    if (remoteMessage.getNotification() != null && !TextUtils.isEmpty(remoteMessage.getNotification().getBody())) {
                        tmpContent = remoteMessage.getNotification().getBody();
                    } else {
                        tmpContent = "";
                    }
                }

                String tmpImageUrl = "";
                if (payload != null && payload.containsKey("imageUrl")) {
                    tmpImageUrl = payload.get("imageUrl");
                }

                // -1 means no resource large icon; an empty image URL skips the fetch.
                showNotificationSafely(tmpTitle, tmpContent, -1, tmpChannel, tmpImageUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (remoteMessage.getNotification() != null) {
            // Check if message contains a notification payload.
            Log.d("FCMService", "Message Notification Title: " + remoteMessage.getNotification().getTitle());
            Log.d("FCMService", "Message Notification Title localization key: " + remoteMessage.getNotification().getTitleLocalizationKey());
            Log.d("FCMService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            Log.d("FCMService", "Message Notification Body localization key: " + remoteMessage.getNotification().getBodyLocalizationKey());
            Log.d("FCMService", "Message Notification Tag: " + remoteMessage.getNotification().getTag());

            try {

                String tmpTitle = getApplicationContext().getResources().getString(StringKeys.DEFAULT_TITLE);
                if (!TextUtils.isEmpty(remoteMessage.getNotification().getTitle())) {
                    tmpTitle = remoteMessage.getNotification().getTitle();
                }

                String tmpChannel = this.getApplicationContext().getResources().getString(StringKeys.DEFAULT_CHANNEL);

                // A null or empty body means nothing is shown, because makeDefaultNotification
                // checks for it. The empty image URL selects the big-text style.
                showNotificationSafely(tmpTitle, remoteMessage.getNotification().getBody(), -1, tmpChannel, "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * A new registration token goes to the SDK, which stores it and sends it to the server.
     */
    @Override
    public void onNewToken(String token) {
        PushTokenProvider.onToken(token, false);
    }


}

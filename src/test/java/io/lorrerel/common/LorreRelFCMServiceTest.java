/*
 * Starts LorreRelFCMService through Robolectric with intents like the ones FCM delivers, then
 * checks the notification it posts, the picture it downloads from the local LorreRelServer, the
 * effect of the foreground-push setting and the token upload. deliver builds the intent from
 * key/value pairs, creates the service and runs one startCommand; posted reads the notification
 * with id 100, where the tests expect every push to appear. setUp points lorrerel.url at the
 * server before setup so token updates and image urls reach it, and tearDown clears the member
 * token and stops the server.
 */
package io.lorrerel.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.LorreRelServer;

@RunWith(RobolectricTestRunner.class)
public class LorreRelFCMServiceTest {
    private LorreRelServer server;
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        server = new LorreRelServer();
        System.setProperty("lorrerel.url", server.url());
        app = RuntimeEnvironment.getApplication();
        LorreRel.getInstance().setup(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        LorreRel.getInstance().token = null;
        server.stop();
    }

    /** Starts the service as FCM does, with the action and these extras (key, value, ...). */
    private static void deliver(String action, String... extras) {
        Intent intent = new Intent(action);
        // Extras come in key/value pairs, so an odd count throws when the last key has no value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // create followed by startCommand runs the service once for a single message, with flags 0
        // and start id 1.
        Robolectric.buildService(LorreRelFCMService.class, intent).create().startCommand(0, 1);
    }

    private Notification posted() {
        // Posting again under the same id replaces the earlier notification, so this returns the
        // newest push.
        return shadowOf(notifications).getNotification(100);
    }

    private static byte[] png(int width, int height) throws Exception {
        // An all-black PNG of the given size; tests identify the loaded image by its width.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void aDataMessageIsPostedInTheDefaultChannelOpeningTheLauncherWithItsPictureIfItLoads() throws Exception {
        deliver(FirebaseMessagingService.ACTION_RECEIVE, "title", "Event", "content", "Double EXP tonight");
        Notification notification = posted();
        assertEquals("Event", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Double EXP tonight", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app.getString(StringKeys.DEFAULT_CHANNEL), notification.getChannelId());
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent());
        // Without imageUrl, no big picture is set.
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));

        // The image is served under images/event.png, and its 32 px width shows the downloaded
        // bitmap was used.
        server.images.put("event.png", png(32, 16));
        deliver(FirebaseMessagingService.ACTION_RECEIVE, "title", "Event", "content", "Double EXP tonight",
                "imageUrl", server.url() + "images/event.png");
        Bitmap picture = posted().extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(32, picture.getWidth());

        deliver(FirebaseMessagingService.ACTION_RECEIVE, "title", "Event", "content", "Double EXP tonight",
                "imageUrl", server.url() + "images/missing.png");
        assertNull(posted().extras.get(Notification.EXTRA_PICTURE));
        assertEquals("Double EXP tonight", posted().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aNotificationWithoutTitleTakesTheDefaultAndNothingIsPostedWithForegroundPushOff() {
        // Only gcm.notification.body is given, so the title falls back to the DEFAULT_TITLE
        // string.
        deliver(FirebaseMessagingService.ACTION_RECEIVE, "gcm.notification.body", "Maintenance at 2");
        Notification notification = posted();
        assertEquals(app.getString(StringKeys.DEFAULT_TITLE), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Maintenance at 2", notification.extras.getString(Notification.EXTRA_TEXT));

        // Cleared first, so a null from posted() means nothing new was posted.
        notifications.cancelAll();
        // The setting is stored as the string false under FOREGROUND_PUSH in the settings file.
        LorreRelSharedPref.set(app, LorreRelSetting.FILE, LorreRelSetting.FOREGROUND_PUSH, "false");
        deliver(FirebaseMessagingService.ACTION_RECEIVE, "gcm.notification.title", "Notice", "gcm.notification.body", "Maintenance at 2");
        assertNull(posted());
    }

    @Test
    public void aNewTokenReachesTheServerForTheMember() throws Exception {
        server.members.put("m1", new JSONObject());
        server.tokens.put("t1", "m1");
        LorreRel.getInstance().token = "t1";
        deliver(FirebaseMessagingService.ACTION_NEW_TOKEN, "token", "fcm-1");
        // The token reaches the server asynchronously; this polls at most 100 times at 20 ms and
        // drains the main looper each round so posted callbacks run.
        for (int i = 0; i < 100 && !server.members.get("m1").has("token"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("fcm-1", server.members.get("m1").getString("token"));
    }
}

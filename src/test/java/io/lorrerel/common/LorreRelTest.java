/*
 * Tests the LorreRel entry points end to end under Robolectric: setup and initialization, the
 * agree dialog, local pushes through AlarmManager, the web view dialog, REST request headers,
 * coupons, push settings and push token updates. Tests that need the backend call startServer,
 * which points lorrerel.url at a new LorreRelServer and clears initializeData so readiness depends
 * only on the current run; member() adds a signed-in member m1 on top of that. The static await
 * polls a condition while draining the main looper, and stopServer signs the member out and stops
 * any server after each test.
 */
package io.lorrerel.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import push.PushTokenProvider;
import server.LorreRelServer;

@RunWith(RobolectricTestRunner.class)
public class LorreRelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LorreRel lorreRel = LorreRel.getInstance();
    private LorreRelServer server;

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms; draining the main looper each round lets main-thread
        // callbacks run while the test thread waits.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private void startServer() throws Exception {
        server = new LorreRelServer();
        System.setProperty("lorrerel.url", server.url());
        // Cleared because the singleton keeps it between tests and isReady depends on it.
        lorreRel.initializeData = null;
    }

    @After
    public void stopServer() {
        // Signing out with nulls means the next test starts without a member.
        lorreRel.setMember(null, null);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void setupRunsInitializeAndIsReadyOnlyWithItsData() throws Exception {
        startServer();
        // Seeds project cabal-androidtv with a public key and one Google item, which setup's
        // initialization should return.
        server.projects.put("cabal-androidtv", new JSONObject()
                .put("project", new JSONObject().put("public_key", new JSONObject().put("one", "KEY")))
                .put("itemlist", new JSONObject().put("google", new JSONArray().put(new JSONObject().put("store_item_id", "gem_100")))));
        lorreRel.setup(app);
        // Not ready immediately after setup, because the initialization answer arrives
        // asynchronously.
        assertFalse(lorreRel.isReady());
        await(lorreRel::isReady);
        assertEquals("KEY", lorreRel.initializeData.initializeV2().project().public_key().one());
        assertEquals("gem_100", lorreRel.initializeData.initializeV2().itemlist().google().get(0).store_item_id());

        // Second round: the server is stopped and the data cleared, so initialization cannot
        // succeed and isReady must stay false.
        server.stop();
        lorreRel.initializeData = null;
        lorreRel.setup(app);
        // A fixed 300 ms wait, because staying unready gives no event to wait for.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(lorreRel.isReady());
    }

    @Test
    public void agreeDialogAnswersTheTickedBoxes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<LorreRelAgreeInfo> answers = new ArrayList<>();
        LorreRelListener<LorreRelAgreeInfo> listener = new LorreRelListener<LorreRelAgreeInfo>() {
            @Override
            public void onSuccess(LorreRelAgreeInfo info) {
                answers.add(info);
            }

            @Override
            public void onFailure(LorreRelError error) {
                fail(error.toString());
            }
        };
        lorreRel.showAgreeDialog(activity, new LorreRelAgreeBuilder(), listener);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Ticking item 0 gives isAgree true and leaves isAgreeNight false; the second dialog is
        // confirmed with nothing ticked, so isAgree is false.
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        lorreRel.showAgreeDialog(activity, new LorreRelAgreeBuilder(), listener);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(2, answers.size());
        assertTrue(answers.get(0).isAgree());
        assertFalse(answers.get(0).isAgreeNight());
        assertFalse(answers.get(1).isAgree());
    }

    @Test
    public void localPushIsPostedWhenItsAlarmFiresAndCancelStopsIt() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A valid date string yields a positive key, which is also the id the notification is
        // posted under.
        int key = lorreRel.sendLocalPush(new LorreRelLocalPushBuilder(app)
                .setTitle("Raid").setMessage("The raid starts").setDateString("2030-01-02 20:00:00").build());
        assertTrue(key > 0);
        // The alarm time equals the date parsed with the same pattern in the default time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2030-01-02 20:00:00").getTime(),
                shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
        // Sending the alarm's PendingIntent by hand runs what the alarm would run when it fires.
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        Notification posted = shadowOf(notifications).getNotification(key);
        assertEquals("Raid", shadowOf(posted).getContentTitle());
        assertEquals("The raid starts", shadowOf(posted).getContentText());

        // Cancelling with the same key removes the scheduled alarm.
        lorreRel.cancelLocalPush(app, key);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        // An unparseable date string makes sendLocalPush return -1.
        assertEquals(-1, lorreRel.sendLocalPush(new LorreRelLocalPushBuilder(app).setTitle("t").setMessage("m").setDateString("tomorrow").build()));
    }

    @Test
    public void webViewDialogLoadsTheUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        lorreRel.showWebView(activity, "https://example.org/event", true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The WebView is the first child of the dialog's content view.
        WebView webView = (WebView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.org/event", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void restRequestsSendTheirHeaders() throws Exception {
        lorreRel.setup(app);
        List<com.sun.net.httpserver.Headers> received = new ArrayList<>();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records each request's headers and answers 403 with refused for /license and 200 with ok
        // for any other path, so the third listener receives error code 403.
        http.createContext("/", exchange -> {
            received.add(exchange.getRequestHeaders());
            byte[] body = exchange.getRequestURI().getPath().equals("/license") ? "refused".getBytes() : "ok".getBytes();
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/license") ? 403 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            List<Object> answers = new ArrayList<>();
            LorreRelListener<String> listener = new LorreRelListener<String>() {
                @Override
                public void onSuccess(String body) {
                    answers.add(body);
                }

                @Override
                public void onFailure(LorreRelError error) {
                    answers.add(error.getCode());
                }
            };
            // Each request waits for its answer before the next one starts, so entries 0, 1 and 2
            // in received line up with the three requests.
            new ProjectRequest(base, "cabal-androidtv", false).get("notice", listener);
            await(() -> answers.size() == 1);
            // The three credentials become the signature, access key and timestamp headers
            // asserted below.
            new NcpRequest(base, false).setCredentials("sig", "access", "123").post("push", "{}", listener);
            await(() -> answers.size() == 2);
            new LorreRelLicenseRestfulRequest(base, "cabal-androidtv", false).get("license", listener);
            await(() -> answers.size() == 3);
            assertEquals(List.of("ok", "ok", 403), answers);
            assertEquals("cabal-androidtv", received.get(0).getFirst("projectId"));
            assertEquals("access", received.get(1).getFirst("x-ncp-iam-access-key"));
            assertEquals("123", received.get(1).getFirst("x-ncp-apigw-timestamp"));
            assertEquals("sig", received.get(1).getFirst("x-ncp-apigw-signature-v2"));
            assertEquals("cabal-androidtv", received.get(2).getFirst("projectId"));
            assertEquals("1.0", received.get(2).getFirst("versionname"));
            assertEquals("1", received.get(2).getFirst("versioncode"));
        } finally {
            http.stop(0);
        }
    }

    /** A server with member m1 and the SDK set up against it, signed in as m1. */
    private JSONObject member() throws Exception {
        startServer();
        // The server keeps this same object, so tests can read the server's changes to it
        // directly.
        JSONObject member = new JSONObject().put("push", true).put("night", true);
        server.members.put("m1", member);
        server.tokens.put("bearer-1", "m1");
        lorreRel.setup(app);
        lorreRel.setMember("m1", "bearer-1");
        return member;
    }

    /**
     * Collects every callback in arrival order: returned values, ok for a plain success, and the
     * error code for a failure.
     */
    private static class Answers implements LorreRelListener<String>, LorreRelCommonListener {
        final List<Object> got = new ArrayList<>();

        @Override
        public void onSuccess(String value) {
            got.add(value);
        }

        @Override
        public void onSuccess() {
            got.add("ok");
        }

        @Override
        public void onFailure(LorreRelError error) {
            got.add(error.getCode());
        }

        void await(int count) throws InterruptedException {
            LorreRelTest.await(() -> got.size() == count);
        }
    }

    @Test
    public void couponIsUsedOnceAndAnUnknownOneIsRefused() throws Exception {
        member();
        // WELCOME starts with an empty value and afterwards holds m1, the member who used it.
        server.coupons.put("WELCOME", "");
        Answers answers = new Answers();
        lorreRel.coupon("WELCOME", answers);
        answers.await(1);
        lorreRel.coupon("WELCOME", answers);
        answers.await(2);
        lorreRel.coupon("NOSUCH", answers);
        answers.await(3);
        // The first use returns the coupon code, a second use gets 409 and an unknown code gets
        // 404.
        assertEquals(List.of("WELCOME", 409, 404), answers.got);
        assertEquals("m1", server.coupons.get("WELCOME"));
    }

    @Test
    public void pushSettingsChangeOnTheServer() throws Exception {
        JSONObject member = member();
        Answers answers = new Answers();
        lorreRel.setPushEnable(false, answers);
        answers.await(1);
        lorreRel.setNightPushEnable(false, answers);
        answers.await(2);
        assertEquals(List.of("ok", "ok"), answers.got);
        assertFalse(member.getBoolean("push"));
        assertFalse(member.getBoolean("night"));
    }

    @Test
    public void newPushTokenIsStoredAndSentAndARevokeSendsEmpty() throws Exception {
        JSONObject member = member();
        // false delivers a new token and true revokes it; both save to the PUSH_TOKEN setting and
        // are sent to the server, the revoke as an empty string.
        PushTokenProvider.onToken("fcm-1", false);
        await(() -> "fcm-1".equals(member.optString("token", null)));
        assertEquals("fcm-1", LorreRelSharedPref.get(app, LorreRelSetting.FILE, LorreRelSetting.PUSH_TOKEN, null));
        PushTokenProvider.onToken("fcm-1", true);
        await(() -> "".equals(member.optString("token", null)));
        assertEquals("", LorreRelSharedPref.get(app, LorreRelSetting.FILE, LorreRelSetting.PUSH_TOKEN, null));
    }
}

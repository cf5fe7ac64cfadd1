/*
 * Robolectric tests of CabalActivity as the bridge between the game and the LorreRel SDK. Entry
 * points are called from a thread named SDLThread, and each test checks the strings recorded in
 * CabalJNI.calls, the dialogs, popups and toasts shown, and the state of a LorreRelServer. Before
 * every test, serve() seeds that server and resets the SDK, store, sign-in and call-log statics,
 * so no login or call carries over. Results arrive through main-looper work and through sign-in
 * screens started for a result, so await() pumps the looper and feeds each such screen's result
 * back to the activity; awaitCall() and login() are built on it.
 */
package com.dorvira.cabal.androidtv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.android.billingclient.api.PlayStore;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.play.core.review.ReviewManager;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.openid.appauth.AuthorizationManagementActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelChat;
import io.lorrerel.common.LorreRelNoticeDialog;
import server.LorreRelServer;

@RunWith(RobolectricTestRunner.class)
public class CabalActivityTest {
    /**
     * The SDK is a process-wide singleton, so the member and token read from it are the ones the
     * activity sees.
     */
    private final LorreRel sdk = LorreRel.getInstance();
    private LorreRelServer server;
    private ActivityController<CabalActivity> controller;

    /** The SDK server with the project and its item, the stores' catalogues and the sign-in accounts. */
    static LorreRelServer serve() throws Exception {
        // A fresh server per test; project cabal-androidtv lists one Google Play item, gem_100.
        LorreRelServer server = new LorreRelServer();
        server.projects.put("cabal-androidtv", new JSONObject().put("itemlist", new JSONObject()
                .put("google", new JSONArray().put(new JSONObject().put("store_item_id", "gem_100")))));
        // The SDK reads its server address from this property.
        System.setProperty("lorrerel.url", server.url());
        // Clearing the init data and the member makes each test start uninitialised and logged
        // out.
        LorreRel.getInstance().initializeData = null;
        LorreRel.getInstance().setMember(null, null);
        CabalJNI.calls.clear();
        PlayStore.clear();
        // The price is 990000 micro-units, which the cost test expects to be reported as 0.99 USD.
        PlayStore.addProduct("gem_100", "inapp", "100 Gems", 990000, "USD");
        // The chained assignment signs in as alice on all three sign-in screens.
        SignInHubActivity.account = FacebookActivity.account = AuthorizationManagementActivity.account = "alice";
        // A failure of 0 lets Google sign-in succeed, and a positive lifetime keeps its session
        // unexpired; tests change both values.
        SignInHubActivity.failure = 0;
        SignInHubActivity.lifetime = 3600;
        return server;
    }

    @Before
    public void setUp() throws Exception {
        server = serve();
    }

    @After
    public void tearDown() {
        // Every test opens the activity, so controller is set here; a test that reopens the
        // activity has already closed the previous one.
        controller.close();
        server.stop();
    }

    /** Starts CabalActivity as the launcher does. */
    private CabalActivity open() {
        // setup() takes the activity through create, start and resume, using an explicit intent as
        // the launcher does.
        controller = Robolectric.buildActivity(CabalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CabalActivity.class)).setup();
        return controller.get();
    }

    /**
     * Runs the main looper (its clock 100 ms a turn) until done, the sign-in screens the activity
     * starts answering through its onActivityResult.
     */
    static void await(CabalActivity activity, BooleanSupplier done) throws Exception {
        // Runs at most 400 turns. Each turn sleeps 5 ms of real time for background threads and
        // advances the looper clock by 100 ms, giving up to 40 s of looper time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // A screen started for a result is built and created, and the result it set in
            // onCreate is handed straight back with its request code. One such screen is answered
            // per turn.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                Activity screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                        .asSubclass(Activity.class), started.intent).create().get();
                activity.onActivityResult(started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the native side to receive a call starting with prefix, and returns it. */
    static String awaitCall(CabalActivity activity, String prefix) throws Exception {
        // A one-element array lets the lambda keep the match it found; the first recorded call
        // with the prefix wins.
        String[] call = new String[1];
        await(activity, () -> (call[0] = CabalJNI.calls.stream().filter(c -> c.startsWith(prefix)).findFirst().orElse(null)) != null);
        return call[0];
    }

    /** Calls an entry point from another thread, as the native game does. */
    static <T> T game(java.util.concurrent.Callable<T> call) throws Exception {
        // get() blocks until the call returns and rethrows any exception it threw, wrapped in an
        // ExecutionException. The call is therefore synchronous for the test, while anything it
        // posted to the main looper still needs await().
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task, "SDLThread").start();
        return task.get();
    }

    /**
     * The Runnable form of game(), returning null.
     */
    static void game(Runnable call) throws Exception {
        game(() -> {
            call.run();
            return null;
        });
    }

    /**
     * Clears the call log first, so the awaited LoginEGMP call is the one this entry produced. It
     * then checks that the call carries the channel plus the SDK's current member id and token.
     */
    private String login(CabalActivity activity, Runnable entry, String channel) throws Exception {
        CabalJNI.calls.clear();
        game(entry);
        String call = awaitCall(activity, "CallVoidFuncSSS(LoginEGMP, ");
        assertEquals("CallVoidFuncSSS(LoginEGMP, " + channel + ", " + sdk.getMemberId() + ", " + sdk.getToken() + ")", call);
        return sdk.getMemberId();
    }

    /** A notice with one image, served by the SDK server stand-in. */
    static void addNotice(LorreRelServer server) throws Exception {
        // The image bytes come from a drawable in the project and are served under n.png.
        server.images.put("n.png", java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/res/drawable/lorrerel_check_checked.png")));
        // A notice with an empty landing URL and scheme and one default image.
        server.notices.add(new JSONObject().put("landing", new JSONObject().put("url", "").put("scheme", "")).put("content",
                new JSONObject().put("images", new JSONArray().put(new JSONObject().put("url", "n.png").put("isDefault", true)))));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startLogsInAgainWithTheStoredChannelAndAsksConsentUntilAgreed() throws Exception {
        // On a first start with nothing stored, the activity asks the native side for a new login
        // and shows the consent dialog, which is accepted here with the positive button alone.
        CabalActivity activity = open();
        assertEquals("CallVoidFunc(LoginEGMPNew)", CabalJNI.calls.get(0));
        await(activity, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String member = login(activity, activity::loginGuest, "guest");

        // Reopening logs in again through the stored guest channel as the same member, with no
        // LoginEGMPNew call, and shows a second consent dialog.
        controller.close();
        CabalJNI.calls.clear();
        activity = open();
        String call = awaitCall(activity, "CallVoidFuncSSS(LoginEGMP, guest, " + member + ", ");
        assertEquals("CallVoidFuncSSS(LoginEGMP, guest, " + member + ", " + sdk.getToken() + ")", call);
        assertFalse(CabalJNI.calls.contains("CallVoidFunc(LoginEGMPNew)"));
        await(activity, () -> ShadowAlertDialog.getLatestAlertDialog() != consent);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // This time the first item is checked before the positive button is pressed.
        shadowOf(again).clickOnItem(0);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // A third start with three seconds of looper time readies the SDK and shows no dialog
        // newer than the one just agreed to.
        controller.close();
        activity = open();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(sdk.isReady());
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eachLoginReportsItsChannelAndARefusalBlocksWithExpiryAlsoLoggingOut() throws Exception {
        // Each of the four channels reports itself in its LoginEGMP call.
        CabalActivity activity = open();
        login(activity, activity::loginGuest, "guest");
        login(activity, activity::loginGoogle, "google");
        login(activity, activity::loginFacebook, "facebook");
        login(activity, activity::loginOAuth, "oauth");

        // A failing Google sign-in shows a block message and leaves the last login type at OAuth.
        SignInHubActivity.failure = 12500;
        game(activity::loginGoogle);
        awaitCall(activity, "SetBlockMessage(");
        assertEquals(LorreRelChannelType.OAUTH, LorreRelChannel.getInstance().getLastLoginType());

        CabalJNI.calls.clear();
        SignInHubActivity.failure = 0;
        // A sign-in whose lifetime ended 60 seconds ago is expired: it shows a block message
        // again, and the last login type drops to NONE, which means logged out.
        SignInHubActivity.lifetime = -60;
        game(activity::loginGoogle);
        awaitCall(activity, "SetBlockMessage(");
        await(activity, () -> LorreRelChannel.getInstance().getLastLoginType() == LorreRelChannelType.NONE);
    }

    @Test
    public void maintenanceAndUpdatePopupsShowAndTheButtonFollowsTheRemainingTime() throws Exception {
        // The maintenance message exists only in an unknown language marked default and is shown
        // as it is; the popup's button reads Restart.
        server.maintenance = new JSONObject().put("store_id", "google").put("startedAt", "0").put("endedAt", "1").put("message",
                new JSONArray().put(new JSONObject().put("default", true).put("lang", "xx").put("value", "Back soon")));
        CabalActivity activity = open();
        game(activity::loginGuest);
        await(activity, () -> activity.popupWindow != null);
        View popup = activity.popupWindow.getContentView();
        assertEquals("Back soon", text(popup, R.id.maintenance_remaining));
        assertEquals("Restart", text(popup, R.id.maintenance_confirm));

        // An end date 5,430,500 ms ahead is 1 h 30 min 30.5 s. After one second of looper time,
        // the text reads 1 hour 30 minutes remaining in Korean, and the button changes to Open
        // notice.
        ReflectionHelpers.setField(activity, "maintenanceDate", new Date(new Date().getTime() + 5_430_500));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1시간 30분 남았습니다.", text(popup, R.id.maintenance_remaining));
        assertEquals("Open notice", text(popup, R.id.maintenance_confirm));

        // With maintenance cleared and a forced update to version code 2, the next login replaces
        // the popup with the update popup and detaches the maintenance view.
        server.maintenance = null;
        server.update = new JSONObject().put("store_id", "google").put("version", "1.1").put("version_code", "2").put("is_force", true)
                .put("project_id", new JSONObject().put("app_id", new JSONObject().put("google", "com.dorvira.cabal.androidtv")));
        game(activity::loginGuest);
        await(activity, () -> activity.popupWindow.getContentView().getId() == R.id.popup_apk_update);
        assertTrue(activity.popupWindow.isShowing());
        assertFalse(popup.isAttachedToWindow());
    }

    @Test
    public void syncReportsOkMismatchOrErrorAndLinkedListAndLeave() throws Exception {
        CabalActivity activity = open();
        // The Google login comes first, so alice's Google account already has its own member
        // before the guest logs in.
        login(activity, activity::loginGoogle, "google");
        login(activity, activity::loginGuest, "guest");
        // Facebook links to the guest and reports ok. Google is expected to report mismatch after
        // its earlier login made its own member, and with no Google account signed in the result
        // is error.
        game(activity::syncFacebook);
        awaitCall(activity, "CallVoidFuncS(AccountSyncResult, ok)");
        game(activity::syncGoogle);
        awaitCall(activity, "CallVoidFuncS(AccountSyncResult, mismatch)");
        SignInHubActivity.account = null;
        game(activity::syncGooglePlay);
        awaitCall(activity, "CallVoidFuncS(AccountSyncResult, error)");
        // Only the linked Facebook service is listed, as a JSON array.
        game(activity::requestLinkedSocialService);
        awaitCall(activity, "CallVoidFuncS(RequestLinkedSocialServiceResult, [\"facebook\"])");
        String member = sdk.getMemberId();
        // Leaving sends the game back to login and deletes the member on the server.
        game(activity::LeaveAccount);
        awaitCall(activity, "CallVoidFuncS(ReturnToLogin, )");
        assertFalse(server.members.containsKey(member));
    }

    @Test
    public void paidPurchaseIsReportedUnpaidIsNotFailureIsEmptyAndCostsAreSent() throws Exception {
        CabalActivity activity = open();
        // Costs need the store's product details, so the test waits until the one listed item has
        // loaded.
        await(activity, () -> sdk.getPurchaseDetailList() != null && sdk.getPurchaseDetailList().size() == 1);
        CabalJNI.calls.clear();
        // Resetting the flag makes the currency go out again, once and only before the first cost.
        CabalActivity.isSetCurrency = false;
        game(() -> activity.paymentGetCost(3, "gem_100"));
        game(() -> activity.paymentGetCost(4, "gem_100"));
        // A product the store does not know reports error in place of a price.
        game(() -> activity.paymentGetCost(5, "gem_404"));
        assertEquals(List.of("SetCurrency(USD)", "SetItemCost(3, 0.99)", "SetItemCost(4, 0.99)", "SetItemCost(5, error)"), CabalJNI.calls);

        CabalJNI.calls.clear();
        // A purchase with no payment queued reports nothing, as the single recorded call below
        // shows. The next, paid purchase reports its product id and is logged to AppsFlyer as
        // af_purchase.
        game(() -> activity.paymentBuyItem("gem_100"));
        PlayStore.payNext(PlayStore.PURCHASED);
        game(() -> activity.paymentBuyItem("gem_100"));
        assertTrue(awaitCall(activity, "CallVoidFuncSS(PaymentPurchaseResultWithProductID, ").endsWith(", gem_100)"));
        assertEquals(1, CabalJNI.calls.size());
        assertTrue(AppsFlyerLib.logged.get(AppsFlyerLib.logged.size() - 1).startsWith("af_purchase {af_content_id=gem_100"));

        // When the server refuses the paid purchase, the game gets a PaymentPurchaseResult with an
        // empty value.
        server.refusal = 500;
        PlayStore.payNext(PlayStore.PURCHASED);
        game(() -> activity.paymentBuyItem("gem_100"));
        awaitCall(activity, "CallVoidFuncS(PaymentPurchaseResult, )");
    }

    @Test
    public void heldCouponIsAcceptedAndUsedOneRefused() throws Exception {
        // An empty owner marks NEW-1 as unused, while OLD-1 already belongs to another member.
        server.coupons.put("NEW-1", "");
        server.coupons.put("OLD-1", "someone");
        CabalActivity activity = open();
        String member = login(activity, activity::loginGuest, "guest");
        game(() -> activity.resisterCoupon("NEW-1"));
        awaitCall(activity, "NotyCouponRequest(true)");
        game(() -> activity.resisterCoupon("OLD-1"));
        awaitCall(activity, "NotyCouponRequest(false)");
        // The accepted coupon now belongs to this member.
        assertEquals(member, server.coupons.get("NEW-1"));
    }

    @Test
    public void localPushNoticeAndWebView() throws Exception {
        addNotice(server);
        CabalActivity activity = open();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // A full date and time schedules one alarm and returns its key, and a date without a time
        // returns -1. Deleting by the key, passed as a string, leaves no alarms.
        int key = game(() -> activity.setLocalPushNotification("{\"Time\":\"2099-01-01 09:00:00\",\"Title\":\"T\",\"Message\":\"M\"}"));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(-1, (int) game(() -> activity.setLocalPushNotification("{\"Time\":\"2099-01-01\"}")));
        game(() -> activity.delLocalPushNotification("" + key));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        // An empty argument opens the notice dialog. The web view then replaces it with a dialog
        // whose content's first child is a WebView that has loaded the URL.
        game(() -> activity.showNotice(""));
        await(activity, () -> ShadowDialog.getLatestDialog() instanceof LorreRelNoticeDialog);
        game(() -> activity.showWebViewReal("http://127.0.0.1/event"));
        await(activity, () -> !(ShadowDialog.getLatestDialog() instanceof LorreRelNoticeDialog));
        android.view.ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("http://127.0.0.1/event", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void clipboardReviewXigncodeAndHackToast() throws Exception {
        CabalActivity activity = open();
        // The copy is posted to the main thread, so the looper runs before the clipboard and toast
        // are checked.
        game(() -> activity.SetClipBoard("ABC-123"));
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to the clipboard.", ShadowToast.getTextOfLatestToast());

        ReviewManager.launched.clear();
        // Four requests launch only three reviews. Moving the last display time back by more than
        // YEAR_FOR_MILLI_SEC lets one more through.
        for (int i = 0; i < 4; i++) {
            game(activity::ShowAppReview);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, ReviewManager.launched.size());
        long last = activity.getPreferences(0).getLong("lastReviewDisplayTime", 0);
        activity.getPreferences(0).edit().putLong("lastReviewDisplayTime", last - CabalActivity.YEAR_FOR_MILLI_SEC - 1).commit();
        game(activity::ShowAppReview);
        ShadowLooper.idleMainLooper();
        assertEquals(4, ReviewManager.launched.size());

        // The cookie comes back as 64 lowercase hex digits.
        game(() -> activity.requestXignCodeCookie("10.0.0.1"));
        assertTrue(CabalJNI.calls.get(CabalJNI.calls.size() - 1).matches("CallVoidFuncS\\(XignCodeCookieResult, [0-9a-f]{64}\\)"));
        // Code 26 is 0x1A, shown as eight zero-padded upper-case hex digits before the hack name.
        game(() -> activity.OnHackDetected(26, "SpeedHack"));
        ShadowLooper.idleMainLooper();
        assertEquals("[0000001A] SpeedHack", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendLogPostsTheFormAndTrackingSendsMappedEventsOnly() throws Exception {
        // Records each request to the log endpoint as its method followed by its body.
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        HttpServer logs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        logs.createContext("/", ex -> {
            bodies.add(ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        logs.start();
        // The log URL comes from this property; the finally block clears it and stops the server
        // even when an assertion fails.
        System.setProperty("cabal.log.url", "http://127.0.0.1:" + logs.getAddress().getPort() + "/api/logs");
        CabalActivity activity = open();
        try {
            // Fields go out form-encoded in a fixed order, with logType sent as logtype, charId as
            // charid, worldId as wid and dungeonId as dgid. The space in the time becomes + and
            // its colons %3A, the comma in pos becomes %2C, and the space in "h h" becomes +.
            game(() -> activity.sendLog("{\"logType\":\"quest\",\"pos\":\"10,20\",\"context\":[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"g\",\"h h\"],"
                    + "\"version\":7,\"svrgroup\":1,\"channel\":2,\"charId\":3,\"worldId\":4,\"dungeonId\":5}"));
            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertTrue(body, body.matches("POST logtype=quest&version=7&nationcode=cm.android&ipaddress=[^&]+&osinfo=[^&]+"
                    + "&logtime=\\d{4}-\\d\\d-\\d\\d\\+\\d\\d%3A\\d\\d%3A\\d\\d&svrgroup=1&channel=2&charid=3&wid=4&dgid=5&pos=10%2C20"
                    + "&context1=a&context2=b&context3=c&context4=d&context5=e&context6=f&context7=g&context8=h\\+h"));

            // With no Wi-Fi on the device and fewer than eight contexts, the missing ones go out empty.
            shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
            // Only the first of the eight contexts is given.
            game(() -> activity.sendLog("{\"logType\":\"pvp\",\"pos\":\"3\",\"context\":[\"x\"]}"));
            body = bodies.poll(10, TimeUnit.SECONDS);
            assertTrue(body, body.endsWith("&pos=3&context1=x&context2=&context3=&context4=&context5=&context6=&context7=&context8="));
        } finally {
            logs.stop(0);
            System.clearProperty("cabal.log.url");
        }

        // Of the four Adjust calls, including one with cut-off JSON, only two yield tracked
        // tokens.
        Adjust.tracked.clear();
        AppsFlyerLib.logged.clear();
        String event = "{\"TypeName\":\"%s\",\"ParaName\":\"%s\",\"TypeValue\":\"%s\",\"Value\":\"%s\"}";
        game(() -> activity.trackAdjustEvent(String.format(event, "af_level_achieved", "", "", "30")));
        game(() -> activity.trackAdjustEvent(String.format(event, "af_level_achieved", "", "", "20")));
        game(() -> activity.trackAdjustEvent(String.format(event, "1stPurchase", "", "", "")));
        // AppsFlyer logs an event with its parameter typed by TypeValue, an event with no
        // parameter with an empty map, and nothing for an event that lacks the other fields.
        game(() -> activity.trackAppsFlyerEvent(String.format(event, "af_level_achieved", "af_level", "int", "30")));
        game(() -> activity.trackAppsFlyerEvent(String.format(event, "af_tutorial", "", "", "")));
        game(() -> activity.trackAppsFlyerEvent(String.format(event, "af_login", "method", "String", "guest")));
        // Malformed or incomplete events are dropped without throwing, since game() would
        // otherwise rethrow into the test.
        game(() -> activity.trackAdjustEvent("{\"TypeName\":"));
        game(() -> activity.trackAppsFlyerEvent("{\"TypeName\":\"af_x\"}"));
        assertEquals(List.of("g2ixox", "fbr8j6"), Adjust.tracked);
        assertEquals(List.of("af_level_achieved {af_level=30}", "af_tutorial {}", "af_login {method=guest}"), AppsFlyerLib.logged);
    }

    @Test
    public void startAndStopReachTheChatAndTheNativeSidePauseAndStopOnlyOnceOpened() throws Exception {
        // Runs the chat relay under node with port argument 0, and reads the first line it prints
        // as the port; node must be on the PATH.
        Process relay = new ProcessBuilder("node", "stubs/chat-server/server.js", "0").redirectErrorStream(true).start();
        try {
            String port = new BufferedReader(new InputStreamReader(relay.getInputStream())).readLine();
            System.setProperty("lorrerel.chat.url", "http://127.0.0.1:" + port);
            LorreRelChat chat = LorreRelChat.getInstance();
            CabalActivity activity = open();
            // join returns true once the chat connection is up; stopping the activity takes it
            // down again.
            await(activity, () -> chat.join("room_01"));
            controller.pause().stop();
            await(activity, () -> !chat.join("room_01"));
            // Before OpenMPSDK is called, only start reaches the native side; pause and stop are
            // not forwarded.
            assertEquals(List.of("CallVoidFunc(LoginEGMPNew)", "CallVoidFunc(OnCabalActivityStart)"), CabalJNI.calls);

            controller.restart().resume();
            await(activity, () -> chat.join("room_01"));
            // After OpenMPSDK, pause and stop are forwarded as well, following the second start.
            game(activity::OpenMPSDK);
            controller.pause().stop();
            assertEquals(List.of("CallVoidFunc(LoginEGMPNew)", "CallVoidFunc(OnCabalActivityStart)", "CallVoidFunc(OnCabalActivityStart)",
                    "CallVoidFunc(OnCabalActivityPause)", "CallVoidFunc(OnCabalActivityStop)"), CabalJNI.calls);
            assertFalse(activity.isGooglePlaySigned());
        } finally {
            // The relay is killed, and the chat URL is pointed at port 1 so later tests do not
            // reach the dead relay's port.
            relay.destroyForcibly();
            System.setProperty("lorrerel.chat.url", "http://127.0.0.1:1");
        }
    }
}

/*
 * Runs the whole host flow end to end under Robolectric: it starts a local SDK server, a Node chat
 * relay process and an in-process HTTP patch server, points the app at them through system
 * properties, and then runs the launcher. The launcher is driven until it asks to start the next
 * activity. That activity is built from the same intent and fed entry points in order, each
 * followed by a wait for the matching call back into CabalJNI. State shared with other tests
 * (system properties, the static CabalJNI.calls list, the PatchService version database) outlives
 * this method, so the finally block stops every server and resets the properties.
 */
package com.dorvira.cabal.androidtv;

import static com.dorvira.cabal.androidtv.CabalActivityTest.await;
import static com.dorvira.cabal.androidtv.CabalActivityTest.awaitCall;
import static com.dorvira.cabal.androidtv.CabalActivityTest.game;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import app.download.DownloadTaskTest;

import com.dorvira.spicedownloader.PatchService;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelNoticeDialog;
import server.LorreRelServer;

/**
 * The start (README): the host's part only. Starts the SDK server stand-in, the chat relay and a
 * patch server, points the app at them, runs the launcher, which patches and opens CabalActivity,
 * calls a few entry points as the native game would, and prints what CabalJNI received.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExampleTest {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LorreRelServer server = CabalActivityTest.serve();
        // Registers the coupon code that resisterCoupon redeems later; the final assertion expects
        // NotyCouponRequest(true) for it.
        server.coupons.put("WELCOME", "");
        CabalActivityTest.addNotice(server);
        // stderr is merged into stdout because the first line the relay writes is read below and
        // used as its port.
        Process relay = new ProcessBuilder("node", "stubs/chat-server/server.js", "0").redirectErrorStream(true).start();

        byte[] patch = DownloadTaskTest.archive("Data/Item.TXT", "items of patch 2");
        // The patch list has one line: version 2, the archive name, its byte length and its MD5,
        // all computed from the archive built just above.
        byte[] list = ("2 p2.7z " + patch.length + " " + DownloadTaskTest.md5(patch) + "\n").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the OS pick a free port, which is read back from getAddress() when the list
        // URL is built.
        HttpServer patches = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        patches.createContext("/", ex -> {
            // Any path other than /list gets the archive, so the p2.7z download named in the list
            // needs no context of its own.
            byte[] body = ex.getRequestURI().getPath().equals("/list") ? list : patch;
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        patches.start();
        try {
            // readLine blocks until the relay prints its port, so the chat URL is set before any
            // activity starts.
            System.setProperty("lorrerel.chat.url", "http://127.0.0.1:" + new BufferedReader(new InputStreamReader(relay.getInputStream())).readLine());
            System.setProperty("cabal.patch.url", "http://127.0.0.1:" + patches.getAddress().getPort() + "/list");
            // Robolectric's bindService would not reach a real PatchService by itself; this
            // registers the binder of a created service, so the launcher's binding gets a working
            // one.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PatchService.class),
                    Robolectric.buildService(PatchService.class).create().get().onBind(new Intent()));

            ActivityController<CabalLauncherActivity> launcher = Robolectric.buildActivity(CabalLauncherActivity.class).setup();
            ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
            // Polls for at most 500 rounds of 10 ms (about 5 s), idling the main looper each time
            // so work posted by the patch download runs. If no activity is started in time,
            // next[0] stays null and the println below fails.
            for (int i = 0; i < 500 && (next[0] = shadowOf(launcher.get()).getNextStartedActivityForResult()) == null; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            launcher.pause().stop().destroy();
            System.out.println("Patched to version " + PatchService.getVersionDatabase().getCurrentVersion() + ", opening " + next[0].intent.getComponent());
            // The game activity gets the launcher's own intent, so it sees whatever extras the
            // launcher put in it.
            ActivityController<CabalActivity> game = Robolectric.buildActivity(CabalActivity.class, next[0].intent).setup();
            CabalActivity activity = game.get();

            game(activity::loginGuest);
            awaitCall(activity, "CallVoidFuncSSS(LoginEGMP, guest, ");
            game(() -> activity.resisterCoupon("WELCOME"));
            awaitCall(activity, "NotyCouponRequest(");
            // The catalogue must be loaded before paymentGetCost, which is asserted to report
            // SetItemCost(0, 0.99) for gem_100.
            await(activity, () -> LorreRel.getInstance().getPurchaseDetailList() != null);
            game(() -> activity.paymentGetCost(0, "gem_100"));
            game(() -> activity.showNotice(""));
            await(activity, () -> ShadowDialog.getLatestDialog() instanceof LorreRelNoticeDialog);
            System.out.println("A notice is showing. CabalJNI received:");
            CabalJNI.calls.forEach(call -> System.out.println("  " + call));

            // The archive entry Data/Item.TXT is expected under the files dir as data/item.txt, in
            // lower case, holding the patch text.
            assertEquals("items of patch 2", new String(Files.readAllBytes(new File(app.getFilesDir(), "data/item.txt").toPath())));
            assertTrue(CabalJNI.calls.contains("NotyCouponRequest(true)"));
            assertTrue(CabalJNI.calls.contains("SetItemCost(0, 0.99)"));
            game.close();
        } finally {
            patches.stop(0);
            relay.destroyForcibly();
            server.stop();
            // Later tests in the same JVM read these properties. The chat URL is set to a fixed
            // address on port 1 here instead of being cleared.
            System.setProperty("lorrerel.chat.url", "http://127.0.0.1:1");
            System.clearProperty("cabal.patch.url");
        }
    }
}

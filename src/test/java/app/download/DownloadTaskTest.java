/*
 * Robolectric tests run the patch downloader end to end against a loopback HTTP server. Each test
 * registers archive bytes under a path in served, builds PatchEntry objects that point at that
 * server, and runs either a DownloadTask directly or PatchService through a SpiceManager. The
 * handler records every Range and If-Range pair in ranges, and the progress listener collects
 * every DownloadState in states, so tests can check both what was requested and which phases were
 * reported. Archives are built on the fly as 7z files, and each entry is checked against the MD5
 * of those bytes.
 */
package app.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.dorvira.spicedownloader.NotVerifySpiceException;
import com.dorvira.spicedownloader.PatchService;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    /**
     * The only ETag the handler ever sends; a resume request whose If-Range differs from it gets
     * the whole body back.
     */
    private static final String ETAG = "\"v1\"";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Maps a request path to its response body; a path missing here gets a 404.
     */
    private final Map<String, byte[]> served = new HashMap<>();
    /**
     * One string per request: the Range header, a space, then the If-Range header, with "null" for
     * either one when it is absent.
     */
    private final List<String> ranges = new ArrayList<>();
    /**
     * Every DownloadState reported to a progress listener, in arrival order.
     */
    private final List<DownloadState> states = new ArrayList<>();
    private HttpServer server;
    private ServiceController<PatchService> service;
    private File target;

    @Before
    public void setUp() throws Exception {
        // The service is created before each test so its onBind result can be handed to the shadow
        // application, and it is destroyed in tearDown.
        service = Robolectric.buildService(PatchService.class).create();
        // The directory that entries built by entry() extract into.
        target = new File(app.getFilesDir(), "game");
        // Port 0 lets the system pick a free port, and url() reads it back from the running
        // server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Serves the map; a Range is honoured only when If-Range carries the current ETag.
        server.createContext("/", ex -> {
            byte[] body = served.get(ex.getRequestURI().getPath());
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range + " " + ex.getRequestHeaders().getFirst("If-Range"));
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                // The start offset is all the digits of the Range header joined, so "bytes=10-"
                // gives 10. With no Range, or with an If-Range other than ETAG, it is 0 and the
                // full body goes out.
                int from = range != null && ETAG.equals(ex.getRequestHeaders().getFirst("If-Range"))
                        ? Integer.parseInt(range.replaceAll("\\D", "")) : 0;
                ex.getResponseHeaders().set("ETag", ETAG);
                // A nonzero offset answers 206 with the remaining body.length - from bytes;
                // otherwise the answer is 200 with everything, which tells the client to drop what
                // it already had.
                ex.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
                ex.getResponseBody().write(body, from, body.length - from);
            }
            // Closing ends the exchange; the 404 carries no body because its length was given as
            // -1.
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A stop delay of 0 frees the port at once, and clearing the property keeps the list URL
        // from reaching other tests.
        server.stop(0);
        service.destroy();
        System.clearProperty("cabal.patch.url");
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Builds a 7z archive from alternating name and content arguments, storing each content as
     * UTF-8. An odd argument count fails on the missing content. The temporary file is deleted
     * once it has been read.
     */
    public static byte[] archive(String... namesAndContents) throws Exception {
        File f = File.createTempFile("test", ".7z");
        try (SevenZOutputFile out = new SevenZOutputFile(f)) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                SevenZArchiveEntry e = new SevenZArchiveEntry();
                e.setName(namesAndContents[i]);
                out.putArchiveEntry(e);
                out.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeArchiveEntry();
            }
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        f.delete();
        return bytes;
    }

    public static String md5(byte[] data) throws Exception {
        // BigInteger drops leading zeros, so %032x pads the digest back to 32 lowercase hex
        // digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    /**
     * Serves body at path and returns an entry for that version. Its cache file is
     * patch_<version>.7z, its size and MD5 match body, and it extracts into target.
     */
    private PatchEntry entry(int version, String path, byte[] body) throws Exception {
        served.put(path, body);
        return new PatchEntry(version, url(path), new File(app.getCacheDir(), "patch_" + version + ".7z"),
                target, body.length, md5(body), null);
    }

    /**
     * Runs the task on the calling thread, so a failure is thrown straight to the test and every
     * progress update lands in states.
     */
    private void run(Context context, PatchEntry... entries) throws Exception {
        // Copies the entries into a mutable ArrayList, since DownloadTask takes an ArrayList.
        ArrayList<PatchEntry> pending = new ArrayList<>(List.of(entries));
        DownloadTask task = new DownloadTask(pending, context);
        task.setRequestProgressListener(p -> states.add((DownloadState) p));
        task.loadDataFromNetwork();
    }

    /**
     * Reads a file extracted under target as UTF-8.
     */
    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(target, name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void patchServiceAppliesTheListedPatchThroughSpiceManager() throws Exception {
        // Three entries with mixed casing, one of them in a subdirectory, to check where each one
        // lands.
        byte[] patch = archive("Data/Item.TXT", "item", "libSDL2.so", "sdl", "lib/libmain.so", "main");
        served.put("/patches/p5.7z", patch);
        // After a blank first line, the list holds one line per patch: version, path on the
        // server, size and MD5. The MD5 is in upper case here, while md5() returns lower case.
        served.put("/list", ("\n5 patches/p5.7z " + patch.length + " " + md5(patch).toUpperCase() + "\n")
                .getBytes(StandardCharsets.UTF_8));
        // Points the patch request at the served list through this property, which tearDown
        // clears.
        System.setProperty("cabal.patch.url", url("/list"));
        // Binding to PatchService returns the binder of the service built in setUp, so the
        // SpiceManager talks to that instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PatchService.class), service.get().onBind(new Intent()));

        // Records completion and any failure, and copies DownloadState progress into states.
        class Listener implements RequestListener<String>, RequestProgressListener {
            boolean done;
            SpiceException failure;
            public void onRequestFailure(SpiceException e) { failure = e; done = true; }
            public void onRequestSuccess(String result) { done = true; }
            public void onRequestProgressUpdate(RequestProgress p) {
                if (p instanceof DownloadState) states.add((DownloadState) p);
            }
        }
        Listener listener = new Listener();
        SpiceManager spiceManager = new SpiceManager(PatchService.class);
        spiceManager.start(app);
        spiceManager.execute(new PatchService.PatchRequest(app), listener);
        // Waits up to 500 turns of 20 ms, about ten seconds, and runs posted main-looper work on
        // each turn so that listener callbacks arrive.
        for (int i = 0; i < 500 && !listener.done; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        spiceManager.shouldStop();

        assertTrue(listener.done);
        assertNull(listener.failure);
        File files = app.getFilesDir();
        // Data/Item.TXT is expected in lower case, while libSDL2.so and lib/libmain.so keep their
        // names.
        assertEquals("item", new String(Files.readAllBytes(new File(files, "data/item.txt").toPath())));
        assertTrue(new File(files, "libSDL2.so").exists());
        assertTrue(new File(files, "lib/libmain.so").exists());
        assertEquals(5, PatchService.getVersionDatabase().getCurrentVersion());
        // The downloaded archive is removed from the cache once it has been applied.
        assertFalse(new File(app.getCacheDir(), "patch_5.7z").exists());
        // The last progress update is uncompressing version 5, and its total is twice the
        // archive's length.
        DownloadState last = states.get(states.size() - 1);
        assertEquals(DownloadState.Phase.UNCOMPRESSING, last.phase);
        assertEquals(5, last.currentVersion);
        assertEquals(last.totalBytes, 2L * patch.length);
        assertTrue(states.stream().anyMatch(s -> s.phase == DownloadState.Phase.DOWNLOADING));
        assertTrue(states.stream().anyMatch(s -> s.phase == DownloadState.Phase.VERIFING));
    }

    @Test
    public void partialDownloadResumesOn206AndStartsOverOn200() throws Exception {
        byte[] body = archive("a.txt", "resumed content");
        PatchEntry ent = entry(2, "/a.7z", body);
        // Leaves the first 10 bytes as a partial download and records the ETag and the full
        // length. The task should then ask for bytes=10- with If-Range set to the ETag, and the
        // server answers 206.
        Files.write(ent.getFile().toPath(), Arrays.copyOf(body, 10));
        PatchService.getResumeStore().write(ent.getFile(), new ResumeInfo(ETAG, body.length));
        run(app, ent);
        assertEquals("bytes=10- " + ETAG, ranges.get(0));
        assertEquals("resumed content", read("a.txt"));

        // A stale ETag: the server sends the whole file with 200 and the partial bytes are dropped.
        PatchEntry again = entry(3, "/b.7z", archive("b.txt", "whole"));
        Files.write(again.getFile().toPath(), new byte[] {1, 2, 3});
        // The stored ETag "old" and length 99 match nothing. The request still carries bytes=3-,
        // but the server answers 200.
        PatchService.getResumeStore().write(again.getFile(), new ResumeInfo("\"old\"", 99));
        states.clear();
        run(app, again);
        assertEquals("bytes=3- \"old\"", ranges.get(1));
        assertEquals("whole", read("b.txt"));
        DownloadState verifying = states.stream()
                .filter(s -> s.phase == DownloadState.Phase.VERIFING).findFirst().get();
        // Verifying counts the full file rather than 3 plus the full length, which shows the three
        // stale bytes were dropped.
        assertEquals(again.size, verifying.currentBytes);
        assertEquals(again.size, verifying.downloadedBytes);
        // Both patches were applied, and the later one is now the current version.
        assertEquals(3, PatchService.getVersionDatabase().getCurrentVersion());
    }

    @Test
    public void hashMismatchDeletesTheFileAndHttpErrorStopsWithItsCode() throws Exception {
        PatchEntry bad = entry(2, "/bad.7z", archive("x.txt", "x"));
        // The MD5 of no bytes cannot match this archive, so verification must fail.
        bad.hash = md5(new byte[0]);
        assertThrows(NotVerifySpiceException.class, () -> run(app, bad));
        // The failed download is deleted and nothing was extracted from it.
        assertFalse(bad.getFile().exists());
        assertFalse(new File(target, "x.txt").exists());

        // This path was never added to served, so the handler answers 404.
        PatchEntry missing = new PatchEntry(3, url("/missing.7z"), new File(app.getCacheDir(), "m.7z"),
                target, 1, "", null);
        Exception e = assertThrows(Exception.class, () -> run(app, missing));
        // The message is passed as the failure text, so a different error shows up in the report.
        assertTrue(e.getMessage(), e.getMessage().startsWith("http response 404"));
        // Neither failure advances the current version.
        assertEquals(0, PatchService.getVersionDatabase().getCurrentVersion());
    }

    @Test
    public void bundledArchiveIsExtractedOnceAndThenSkipped() throws Exception {
        // Builds an APK-like zip whose assets/Data_3.7z entry is the bundled archive, then
        // registers it on a fresh AssetManager by calling addAssetPath through reflection.
        File apk = new File(app.getCacheDir(), "assets.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/Data_3.7z"));
            zip.write(archive("Terrain.DAT", "terrain"));
        }
        AssetManager assets = ReflectionHelpers.callConstructor(AssetManager.class);
        ReflectionHelpers.callInstanceMethod(assets, "addAssetPath", ClassParameter.from(String.class, apk.getPath()));
        // A context that answers getAssets with only these assets and hands everything else to the
        // application.
        Context context = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // Exactly one entry is listed from the bundled assets.
        ArrayList<PatchEntry> deltas = DownloadTask.listDeltaEntries(context);
        assertEquals(1, deltas.size());
        VersionDatabase db = PatchService.getVersionDatabase();
        // Sets a current version of 5, above the bundled archive's 3; the assertions below expect
        // it to stay unchanged after the run.
        db.setCurrentVersion(5);

        run(context, deltas.get(0));
        File extracted = new File(app.getFilesDir(), "data/terrain.dat");
        assertEquals("terrain", new String(Files.readAllBytes(extracted.toPath())));
        // The bundled version is recorded as pending, while the current version keeps the 5 set
        // above.
        assertEquals(3, db.getPendingVersion());
        assertEquals(237, db.getInstalledVersion());
        assertEquals(5, db.getCurrentVersion());
        // No copy of the bundled archive is left in the cache.
        assertFalse(new File(app.getCacheDir(), "Data_3.7z").exists());

        // With the extracted file deleted, a second run over a freshly listed entry does not bring
        // it back, so the bundled archive is not extracted again.
        extracted.delete();
        run(context, DownloadTask.listDeltaEntries(context).get(0));
        assertFalse(extracted.exists());
    }

    @Test
    public void entryOutsideTheTargetDirectoryIsRefused() throws Exception {
        // An entry named ../evil.txt would resolve into target's parent. Extraction must throw
        // IOException, write nothing there, and leave the current version at 0.
        PatchEntry ent = entry(2, "/evil.7z", archive("../evil.txt", "x"));
        Exception e = assertThrows(IOException.class, () -> run(app, ent));
        assertTrue(e.getMessage().contains("outside target directory"));
        assertFalse(new File(target.getParentFile(), "evil.txt").exists());
        assertEquals(0, PatchService.getVersionDatabase().getCurrentVersion());
    }

    @Test
    public void countNetworkAndArchiveNames() {
        // The count task returns the current version: 0 by default, then the 7 just set.
        assertEquals(Integer.valueOf(0), new DownloadCountTask().loadDataFromNetwork());
        PatchService.getVersionDatabase().setCurrentVersion(7);
        assertEquals(Integer.valueOf(7), new DownloadCountTask().loadDataFromNetwork());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With mobile and Wi-Fi both disconnected, the network counts as unavailable; a single
        // connected Wi-Fi makes it available.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(new NetworkAvailabilityCheck().isNetworkAvailable(app));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(new NetworkAvailabilityCheck().isNetworkAvailable(app));

        // Only name_<digits>.7z parses. An empty number, another extension, a missing underscore,
        // a non-digit, and 99999999999 (which exceeds the int range) each give -1.
        assertEquals(12, DownloadTask.parseArchiveVersion("Object_12.7z"));
        for (String bad : new String[] {"Map_.7z", "Data_3.zip", "Data3.7z", "Data_x.7z", "Data_99999999999.7z"}) {
            assertEquals(bad, -1, DownloadTask.parseArchiveVersion(bad));
        }
    }
}

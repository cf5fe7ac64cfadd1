package com.dorvira.spicedownloader;

import android.app.Application;
import android.content.Context;

import app.download.DownloadTask;
import app.download.NetworkAvailabilityCheck;
import app.download.PatchEntry;
import app.download.ResumeStore;
import app.download.VersionDatabase;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.networkstate.NetworkStateChecker;
import com.octo.android.robospice.persistence.CacheManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * The RoboSpice service that applies patches. An Activity binds it with
 * new SpiceManager(PatchService.class) and runs new PatchService.PatchRequest(context); a listener
 * that also implements RequestProgressListener receives each DownloadState on the main thread.
 *
 * The patch list at the cabal.patch.url setting has one entry a line, "version url size hash
 * [checksum]", with hash the MD5 hex digest of the archive; a relative url is resolved against
 * the list's address. Each archive is downloaded into the cache dir and extracted into the files
 * dir.
 */
public class PatchService extends SpiceService {
    private static PatchService instance;
    private static VersionDatabase versionDatabase;
    private static final ResumeStore resumeStore = new ResumeStore();

    public static PatchService getInstance() {
        return instance;
    }

    public static VersionDatabase getVersionDatabase() {
        return versionDatabase;
    }

    public static ResumeStore getResumeStore() {
        return resumeStore;
    }

    @Override
    public void onCreate() {
        instance = this;
        versionDatabase = new VersionDatabase(this, "version.db", null, 1);
        super.onCreate();
    }

    @Override
    public CacheManager createCacheManager(Application application) {
        return new CacheManager();
    }

    @Override
    protected NetworkStateChecker getNetworkStateChecker() {
        return new NetworkAvailabilityCheck();
    }

    /**
     * True when the file's MD5 hex digest equals hash, in either case.
     */
    public boolean verifyFile(File file, String hash) throws IOException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int read;
            while ((read = in.read(buf)) != -1) {
                md.update(buf, 0, read);
            }
        }
        return String.format("%032x", new BigInteger(1, md.digest())).equalsIgnoreCase(hash);
    }

    /**
     * The bundled asset archives as delta entries, then every entry of the patch list.
     */
    ArrayList<PatchEntry> getPendingEntries() throws IOException {
        ArrayList<PatchEntry> pending = DownloadTask.listDeltaEntries(this);
        URL list = new URL(System.getProperty("cabal.patch.url", "http://patch.example/api/patches"));
        URLConnection conn = list.openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                String[] f = line.trim().split("\\s+");
                int version = Integer.parseInt(f[0]);
                pending.add(new PatchEntry(version, new URL(list, f[1]).toString(),
                        new File(getCacheDir(), "patch_" + version + ".7z"), getFilesDir(),
                        Long.parseLong(f[2]), f[3], f.length > 4 ? f[4] : null));
            }
        }
        return pending;
    }

    /**
     * Applies the pending patches: a DownloadTask whose entries are gathered when it runs.
     * Succeeds with null; fails with the cause (NotVerifySpiceException, an HTTP error with its
     * code, an IOException) wrapped by RoboSpice.
     */
    public static class PatchRequest extends DownloadTask {
        private final ArrayList pending;

        public PatchRequest(Context context) {
            this(new ArrayList(), context.getApplicationContext());
        }

        private PatchRequest(ArrayList pending, Context context) {
            super(pending, context);
            this.pending = pending;
        }

        @Override
        public String loadDataFromNetwork() throws Exception {
            pending.addAll(getInstance().getPendingEntries());
            return super.loadDataFromNetwork();
        }
    }
}

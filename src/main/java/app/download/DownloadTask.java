/*
 * Applies a list of patches in version order. Entries with a delta name are 7z archives bundled as
 * assets: each is copied to the cache directory and extracted. The others are downloaded over HTTP
 * with Range resume, checked against their hash and extracted. downloadAll, uncompress7z and
 * notifyProgress share the progress fields, which notifyProgress snapshots into a DownloadState
 * for the registered listener. VersionDatabase records the current version after each applied
 * entry, and the highest extracted asset archive as the pending version, so a later run skips
 * finished work.
 */
package app.download;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.util.Log;

import com.dorvira.spicedownloader.NotVerifySpiceException;
import com.dorvira.spicedownloader.PatchService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.octo.android.robospice.retry.DefaultRetryPolicy;

public class DownloadTask extends SpiceRequest<String> {
    /**
     * Raw list of PatchEntry objects, cast on use.
     */
    private ArrayList pending;
    private RequestProgressListener listener;
    Context context = null;
    /**
     * Phase sent with each progress update: DOWNLOADING, VERIFING and UNCOMPRESSING as an entry
     * moves through its steps.
     */
    DownloadState.Phase state = DownloadState.Phase.NONE;
    int totalCount = 0;
    /**
     * Starts at 1 and only grows while below totalCount, so it reads as the 1-based index of the
     * entry in progress and never passes the total.
     */
    int doneCount = 0;
    /**
     * Each entry's size counts twice, once for transfer and once for extraction, and
     * downloadedBytes advances through both halves.
     */
    long totalBytes = 0;
    long downloadedBytes = 0;
    /**
     * Total and position of the current step: the HTTP body length while downloading, the summed
     * uncompressed entry sizes while extracting.
     */
    long contentLength = 0;
    long currentBytes = 0;
    /**
     * Version of the HTTP entry in progress; stays -1 until the first download starts.
     */
    long currentVersion = -1;

    public DownloadTask(ArrayList pending, Context context) {
        super(String.class);
        this.pending = pending;
        this.context = context;
        // Zero retries, no delay, no backoff: a failed run is not repeated by the request
        // framework, and the on-disk resume state lets a later request continue.
        this.setRetryPolicy(new DefaultRetryPolicy(0, 0, 0f));
    }

    /**
     * Extracts one bundled archive unless its version is at or below the pending version, which
     * marks the highest archive already extracted.
     */
    private void uncompressEntry(VersionDatabase db, PatchEntry ent)
            throws IOException {
        int pendingVersion = db.getPendingVersion();

        int installedVersion = db.getInstalledVersion();
        // When the stored installed version differs from 237, the pending marker is reset to 0 and
        // 237 is stored, so every bundled archive is extracted again on this run.
        if(installedVersion != 237) {
            Log.v("CNTEST", "new apk 237 (was " + installedVersion + ")");
            pendingVersion = 0;
            db.setPendingVersion(0);
            db.setInstalledVersion(237);
        }

        // For example, a name ending "_12.7z" gives 12; with pending 12 the archive is skipped and
        // its cached copy removed.
        int version = parseArchiveVersion(ent.getDeltaName());
        if(version <= pendingVersion) {
            Log.v("CNTEST", "skip " + ent.getDeltaName() + " : already uncompressed");
            deleteCachedFiles(ent.getDeltaName());
            return;
        }

        Log.v("CNTEST", "UnCompressed " + ent.getDeltaName());

        // SevenZFile is opened on a File, so the asset stream is first copied out to the cache
        // directory.
        File cacheFile = copyAssetToCache(context, ent.getDeltaName());

        // The cached file's length is the compressed size used to scale downloadedBytes during
        // extraction.
        uncompress7z(cacheFile, ent.getTargetDir(), "euc-kr", cacheFile.length());

        cacheFile.delete();


        // Stored only after extraction succeeds, so an exception leaves this archive to be
        // extracted again.
        db.setPendingVersion(version);
    }

    /**
     * Returns -1 on any IOException from openFd, for example for an asset stored compressed.
     */
    private static long getAssetLength(Context context, String assetName) {
        try (AssetFileDescriptor afd = context.getAssets().openFd(assetName)) {
            return afd.getLength();
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Reuses a cached copy whose length matches the asset, or any cached copy when the asset
     * length is unknown. Otherwise it writes a .tmp file, syncs it and renames it into place, so
     * an interrupted copy leaves only the .tmp file behind.
     */
    private static File copyAssetToCache(Context context, String assetName)
            throws IOException {
        // 256 << 10 = 262144 bytes per read.
        final int bufSize = 256 << 10;
        File cacheFile = new File(context.getCacheDir(), assetName);
        if (cacheFile.exists()) {
            long assetLen = getAssetLength(context, assetName);
            if (assetLen < 0 || cacheFile.length() == assetLen) {
                return cacheFile;
            }
            cacheFile.delete();
        }
        File partialFile = new File(context.getCacheDir(),
                assetName + ".tmp");
        InputStream asset = context.getAssets().open(assetName);
        try (FileOutputStream out = new FileOutputStream(partialFile)) {
            byte[] buf = new byte[bufSize];
            int read;
            while ((read = asset.read(buf)) > 0) {
                out.write(buf, 0, read);
            }
            // Forces the data to storage before the rename, so the final name never points at
            // unsynced data.
            out.getFD().sync();
        } finally {
            asset.close();
        }
        // On a failed rename the partial file is removed before the error is raised.
        if (!partialFile.renameTo(cacheFile)) {
            partialFile.delete();
            throw new IOException("failed to rename " + partialFile.getName()
                    + " to " + cacheFile.getName());
        }
        return cacheFile;
    }

    /**
     * Nothing is sent until a listener has been registered through setRequestProgressListener.
     */
    private void notifyProgress() {
        if (listener != null) {
            // A new DownloadState built from the current field values on each call.
            listener.onRequestProgressUpdate(new DownloadState(state,
                    totalCount,
                    doneCount,
                    totalBytes,
                    downloadedBytes,
                    contentLength,
                    currentBytes,
                    currentVersion)
            );
        }
    }

    /**
     * Removes the cached copy and any partial .tmp left by copyAssetToCache; File.delete returns
     * false for a missing file, so absent files are ignored.
     */
    private void deleteCachedFiles(String deltaName) {
        new File(context.getCacheDir(), deltaName).delete();
        new File(context.getCacheDir(), deltaName + ".tmp").delete();
    }

    /**
     * Run before the apply loop in downloadAll, so each bundled archive is re-copied from its
     * asset when it is extracted.
     */
    private void deleteStaleFiles(ArrayList archives) {
        ArchiveFile af;
        for (Iterator i = archives.iterator(); i.hasNext(); ) {
            af = (ArchiveFile) i.next();
            deleteCachedFiles(af.name);
        }
    }

    /**
     * A bundled archive's parsed version, asset name and extraction directory.
     */
    private static class ArchiveFile {
        final int version;
        final String name;
        final File dir;

        ArchiveFile(int version, String name, File dir) {
            this.version = version;
            this.name = name;
            this.dir = dir;
        }
    }

    /**
     * Keeps the asset names that parse as versioned .7z archives and sorts them by version, then
     * by name. The destination is the files directory, or its data subfolder when the name
     * contains Data or Map, or data/object when it contains Object. Data and Map are checked
     * first.
     */
    private static ArrayList listArchives(Context context)
            throws IOException {
        ArrayList result = new ArrayList();

        String dir = "";
        String[] list = context.getAssets().list(dir);

        for (String name : list) {
            int version = parseArchiveVersion(name);
            if(version >= 0) {
                String dest = context.getFilesDir().getAbsolutePath();
                if(name.contains("Data") || name.contains("Map")) {
                    dest += "/data";
                }
                else if(name.contains("Object")) {
                    dest += "/data/object";
                }

                result.add(new ArchiveFile(version, name, new File(dest)));
                Log.v("CNTEST", "find 7zip file " + (name) + " -> " + (dest));
            }
        }

        Collections.sort(result, new Comparator() {
            @Override
            public int compare(Object lhso, Object rhso) {
                ArchiveFile lhs = (ArchiveFile)lhso;
                ArchiveFile rhs = (ArchiveFile)rhso;

                if (lhs.version != rhs.version) {
                    return (lhs.version < rhs.version) ? -1 : 1;
                }
                return lhs.name.compareTo(rhs.name);
            }
        });

        return result;
    }

    /**
     * The bundled asset archives as delta entries, each sized by its asset length (0 when the
     * asset is stored compressed and its length can't be read).
     */
    public static ArrayList<PatchEntry> listDeltaEntries(Context context) throws IOException {
        ArrayList<PatchEntry> result = new ArrayList<>();
        for (Object o : listArchives(context)) {
            ArchiveFile af = (ArchiveFile) o;
            // URL, download file, hash and checksum stay null because delta entries are never
            // downloaded.
            PatchEntry ent = new PatchEntry(af.version, null, null, af.dir,
                    Math.max(getAssetLength(context, af.name), 0), null, null);
            // Setting deltaName makes isDelta true, which routes the entry to uncompressEntry
            // instead of the HTTP path.
            ent.deltaName = af.name;
            result.add(ent);
        }
        return result;
    }

    /**
     * Takes the digits between the last underscore and the last dot of a .7z name: "Map_12.7z"
     * gives 12, while "Map.7z", "Map_.7z" and "Map_ab.7z" give -1.
     */
    public static int parseArchiveVersion(String name) {
        if(!name.endsWith(".7z")) return -1;

        int first = name.lastIndexOf('_');
        int last = name.lastIndexOf('.');

        // ++first steps past the underscore, so an empty span between underscore and dot returns
        // -1 here.
        if (first < 0 || last <= ++first)
            return -1;
        try {
            return Integer.parseInt(name.substring(first, last));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Filters and sorts the pending entries, then applies them in order. Deltas go through
     * uncompressEntry; the others are downloaded, hash-checked and extracted. The current version
     * is raised after each one. An exception stops the remaining entries and leaves the stored
     * versions at the last applied one.
     */
    private void downloadAll() throws Exception {
        VersionDatabase db = PatchService.getVersionDatabase();

        int currentVersion = db.getCurrentVersion();
        ArrayList<PatchEntry> downloads = new ArrayList();
        PatchEntry ent;

        for (Iterator i = pending.iterator(); i.hasNext(); ) {
            ent = (PatchEntry) i.next();

            // Non-delta entries at or below the current version are already applied, so only their
            // leftover file is removed. Deltas always stay, and uncompressEntry decides whether to
            // skip them.
            if (!ent.isDelta() && ent.getVersion() <= currentVersion) {
                ent.getFile().delete(); // delete partial file
            } else {
                downloads.add(ent);
            }
        }

        // Ascending version; Collections.sort is stable, so entries with equal versions keep their
        // pending order.
        Collections.sort(downloads, new Comparator() {
             @Override
             public int compare(Object entOne, Object entAnother) {
                 if( ((PatchEntry)entOne).getVersion()
                         < ((PatchEntry)entAnother).getVersion() ) {
                     return -1;
                 }
                 else if( ((PatchEntry)entOne).getVersion()
                         > ((PatchEntry)entAnother).getVersion() ) {
                     return 1;
                 }
                 return 0;
             }
        });

        HttpURLConnection conn;
        InputStream stream;
        long startOffset;
        ResumeInfo resume;
        ResumeStore resumeStore;
        int respCode;
        byte[] buffer = new byte[4096];
        int read;
        int lastProgress;

        totalCount = downloads.size();
        doneCount = 1;
        totalBytes = 0;
        downloadedBytes = 0;
        for (Iterator i = downloads.iterator(); i.hasNext(); ) {
            ent = (PatchEntry) i.next();
            totalBytes += ent.size*2;
        }

        deleteStaleFiles(listArchives(context));

        for (Iterator i = downloads.iterator(); i.hasNext(); ) {
            ent = (PatchEntry) i.next();

            int entVersion = ent.getVersion();
            if(ent.isDelta()){
                uncompressEntry(db, ent);
                // Max keeps the current version from decreasing.
                db.setCurrentVersion(Math.max(entVersion, db.getCurrentVersion()));
                if( doneCount < totalCount ) {
                    ++doneCount;
                }
                continue;
            }
            state = DownloadState.Phase.DOWNLOADING;

            RandomAccessFile out = null;
            stream = null;
            conn = null;
            try {
                File file = ent.getFile();

                out = new RandomAccessFile(file, "rw");

                // The existing file length is the resume offset, and those bytes already count
                // toward downloadedBytes.
                currentBytes = startOffset = out.length();
                downloadedBytes += startOffset;
                this.currentVersion = ent.getVersion();

                resumeStore = PatchService.getResumeStore();
                resume = resumeStore.read(file);
                contentLength = (resume != null) ? resume.length : 0;
                // A resume record whose length equals the file length means the whole body was
                // received before, so no request is made and the file goes straight to
                // verification.
                if (resume == null || startOffset != resume.length) {
                    conn = (HttpURLConnection) (new URL(ent.getUrl()).openConnection());

                    // With a record, the rest is requested from startOffset. If-Range with the
                    // stored ETag makes the server send the full body with 200 when the resource
                    // has changed.
                    if (resume != null) {
                        conn.setRequestProperty("Accept-Ranges", "bytes");
                        conn.setRequestProperty("Range", "bytes=" + startOffset + "-");
                        conn.setRequestProperty("If-Range", resume.etag);
                    }
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    conn.connect();

                    respCode = conn.getResponseCode();
                    // On 200 the full body follows. The file is truncated, the resumed bytes are
                    // no longer counted, and a new resume record is stored before any bytes are
                    // written, so an interrupted transfer can resume on the next run.
                    if (respCode == HttpURLConnection.HTTP_OK) {
                        out.setLength(0);
                        downloadedBytes -= startOffset;
                        currentBytes = 0;
                        String etag = conn.getHeaderField("etag");
                        long length = conn.getContentLengthLong();
                        resumeStore.write(file, new ResumeInfo(etag, length));

                        contentLength = conn.getContentLengthLong();
                    } else if (respCode == HttpURLConnection.HTTP_PARTIAL) {
                        // 206 means the range was honoured, so writing continues after the
                        // existing bytes.
                        out.seek(startOffset);
                    } else {
                        throw new Exception(
                                String.format("http response %d : %s", respCode, ent.getUrl()));
                    }
                    notifyProgress();

                    stream = conn.getInputStream();
                } else {
                    contentLength = resume.length;
                    stream = null;
                }

            if (stream != null) {
                // Starting one below the current percentage makes the first read always report.
                // For example, with contentLength 100000 and currentBytes 0, lastProgress is -1
                // and a 4096-byte read gives 4.
                lastProgress = (int) (currentBytes * 100 / contentLength) - 1;
                while ((read = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, read);

                    long endPos = currentBytes += read;
                    downloadedBytes += read;
                    int percentage = (int) (endPos * 100 / contentLength);

                    // Reports at most once per whole percent: with contentLength 200000, about
                    // every 2000 bytes.
                    if (percentage > lastProgress) {
                        notifyProgress();
                        lastProgress = (int) (currentBytes * 100 / contentLength);
                    }
                }

                conn.disconnect();
                conn = null;
                stream.close();
                stream = null;
                out.close();
            }

                state = DownloadState.Phase.VERIFING;
                notifyProgress();

                // A mismatch deletes the file, so the next run starts this file from offset 0.
                if (!PatchService.getInstance().verifyFile(ent.getFile(), ent.hash)) {
                    ent.getFile().delete();
                    throw new NotVerifySpiceException();
                }

                // ent.size is the compressed size used to scale downloadedBytes across extraction.
                uncompress7z(ent.getFile(),
                        ent.getTargetDir(),
                        "euc-kr",
                        ent.size);
                // Set only after extraction succeeds.
                db.setCurrentVersion(entVersion);

                out.close();
                out = null;

                ent.getFile().delete();

                if( doneCount < totalCount ) {
                    ++doneCount;
                }



            } finally {
                // Closes whatever is still open when an exception interrupts a step; the success
                // path nulls conn, stream and out first.
                if (out != null) out.close();
                if (conn != null) conn.disconnect();
                if (stream != null) stream.close();
            }
        }

    }

    /**
     * Writes each archive entry under dstdir. Names are lower-cased, except those containing the
     * two native library names. Any entry whose canonical path leaves dstdir aborts the
     * extraction. Progress runs over the summed uncompressed sizes, and downloadedBytes advances
     * from its starting value by the same fraction of compressedSize.
     */
    void uncompress7z(File src, File dstdir, String encoding, long compressedSize)
            throws IOException {
        state = DownloadState.Phase.UNCOMPRESSING;

        long startPos = downloadedBytes;

        byte[] buffer = new byte[4096];
        BufferedOutputStream bufferedOutput = null;
        SevenZFile archive = null;

        SevenZArchiveEntry entry;
        File targetFile;
        String targetURI;
        String targetName;

        try {
            archive = new SevenZFile(src);
            contentLength = 0;
            for (SevenZArchiveEntry e : archive.getEntries()) {
                contentLength += e.getSize();
            }
            currentBytes = 0;

            int lastProgress = -1;

            while ((entry = archive.getNextEntry()) != null) {

                // Checked before each entry is written, so progress moves per entry, not per byte.
                int percentage = (int)(currentBytes * 100 / contentLength);
                if (percentage > lastProgress) {
                    notifyProgress();
                    lastProgress = (int)(currentBytes * 100 / contentLength);
                }

                targetName = entry.getName();
                if(targetName.contains("libSDL2.so") || targetName.contains("libmain.so")) {
                    // native libraries keep their original case
                } else {
                    targetName = entry.getName().toLowerCase(Locale.US);
                }
                targetFile = new File(dstdir, targetName);
                // A name such as ../x that resolves outside dstdir raises an IOException before
                // any bytes are written.
                if (!isInsideDir(dstdir, targetFile)) {
                    throw new IOException("archive entry outside target directory: "
                            + entry.getName());
                }

                if (entry.isDirectory()) {
                    targetFile.mkdirs();
                } else {
                    // Parent folders are created here, since a file entry can come before or
                    // without its directory entry.
                    targetFile.getParentFile().mkdirs();

                    try {
                        int bytesRead;
                        bufferedOutput = new BufferedOutputStream(
                                new FileOutputStream(targetFile),
                                buffer.length
                        );
                        while ((bytesRead = archive.read(buffer, 0, buffer.length)) != -1) {
                            bufferedOutput.write(buffer, 0, bytesRead);
                        }

                        // Advanced by the entry's declared size.
                        currentBytes += entry.getSize();
                        // For example, startPos 1000, compressedSize 500 and 300 of 600
                        // uncompressed bytes give 1000 + 0.5 × 500 = 1250.
                        downloadedBytes = startPos + (long)((double) currentBytes / contentLength * compressedSize);

                        bufferedOutput.flush();
                        bufferedOutput.close();
                        bufferedOutput = null;

                    } catch (FileNotFoundException e) {
                        // an entry whose target can't be opened fails the patch, so its version
                        // is not recorded as applied
                        throw e;
                    } catch (Exception e) {
                        throw e;
                    }
                }
            }
        }  finally{
            if(bufferedOutput != null) {
                bufferedOutput.close();
            }
            if(archive != null) {
                archive.close();
            }
        }

        // Final report after the last entry, which the check before each entry never covers.
        notifyProgress();
    }

    /**
     * Compares canonical paths. The separator suffix stops a sibling such as data2 from matching a
     * base of data.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Holds Wi-Fi and CPU wake locks for the whole run. Both are released in finally even when
     * downloadAll throws, and the result is always null.
     */
    @Override
    public String loadDataFromNetwork() throws Exception {
        WifiManager.WifiLock wifiLock = null;
        PowerManager.WakeLock wakeLock = null;

        try {
            WifiManager wifiMgr = (WifiManager) PatchService.getInstance().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wifiMgr.createWifiLock("wifilock");
            // Reference counted, so the single acquire is balanced by the single release below.
            wifiLock.setReferenceCounted(true);
            wifiLock.acquire();

            PowerManager powerMgr = (PowerManager) PatchService.getInstance().getSystemService(Context.POWER_SERVICE);
            wakeLock = powerMgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakelock");
            wakeLock.acquire();

            downloadAll();
        } finally {
            if (wifiLock != null) wifiLock.release();
            if (wakeLock != null) wakeLock.release();
        }
        return null;
    }

    @Override
    protected void setRequestProgressListener(RequestProgressListener listener) {
        super.setRequestProgressListener(listener);
        // Kept in a field as well, because notifyProgress calls the listener directly.
        this.listener = listener;
    }
}

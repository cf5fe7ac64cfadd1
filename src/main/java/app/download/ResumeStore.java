/*
 * Persists a ResumeInfo as a Java Properties file at the download's path plus ".resume". write
 * stores the etag only when present but always the length, and read turns a missing etag key back
 * into null and a missing length into -1.
 */
package app.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps each download's ResumeInfo in a ".resume" file beside it.
 */
public class ResumeStore {

    private static File recordOf(File file) {
        return new File(file.getPath() + ".resume");
    }

    /**
     * Returns null when nothing was recorded for the file.
     */
    public ResumeInfo read(File file) throws IOException {
        File record = recordOf(file);
        if (!record.exists()) {
            return null;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(record)) {
            p.load(in);
        }
        return new ResumeInfo(p.getProperty("etag"), Long.parseLong(p.getProperty("length", "-1")));
    }

    public void write(File file, ResumeInfo info) throws IOException {
        Properties p = new Properties();
        if (info.etag != null) {
            p.setProperty("etag", info.etag);
        }
        p.setProperty("length", Long.toString(info.length));
        // Opening the output stream truncates any earlier record, so each write replaces it whole.
        try (OutputStream out = new FileOutputStream(recordOf(file))) {
            p.store(out, null);
        }
    }
}

/*
 * Holds one patch to apply. A downloaded entry carries a URL, a download file, a hash and a size.
 * A bundled entry carries an asset name instead, with its version, target directory and size.
 */
package app.download;

import java.io.File;

public class PatchEntry {
    String url;
    String checksum;
    File file; // to verify
    File targetDir; // extraction destination
    String deltaName; // file named in assets folder
    /**
     * Passed to verifyFile after download; checksum is only returned by its getter.
     */
    String hash;
    long size;
    int version;

    public PatchEntry(int version, String url, File file, File targetDir, long imgSize, String imgHash, String ckSum) {
        this.version = version;
        this.url = url;
        this.file = file;
        this.targetDir = targetDir;
        this.size = imgSize;
        this.hash = imgHash;
        this.checksum = ckSum;
    }

    File getFile() {
        return this.file;
    }

    public String getDeltaName() {
        return this.deltaName;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public long getSize() {
        return this.size;
    }

    public String getUrl() {
        return this.url;
    }

    File getTargetDir() {
        return this.targetDir;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * deltaName is not set by the constructor, so an entry becomes a delta only once it is
     * assigned.
     */
    public boolean isDelta() {
        return (this.deltaName != null);
    }
}

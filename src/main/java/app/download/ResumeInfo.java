package app.download;

/**
 * What a partial download was started against: the server's ETag (null when it sent none) and
 * the full length (-1 when unknown).
 */
public class ResumeInfo {
    public final String etag;
    public final long length;

    public ResumeInfo(String etag, long length) {
        this.etag = etag;
        this.length = length;
    }
}

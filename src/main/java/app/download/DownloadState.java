/*
 * Immutable progress snapshot handed to RoboSpice progress listeners. The constructor fixes the
 * status as loading from network and derives the progress fraction from the byte counts, so each
 * update builds a new instance.
 */
package app.download;

import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestStatus;

/**
 * A snapshot of DownloadTask's progress fields. getProgress() is downloadedBytes / totalBytes.
 */
public class DownloadState extends RequestProgress {
    public enum Phase {NONE, DOWNLOADING, VERIFING, UNCOMPRESSING}

    public final Phase phase;
    public final int totalCount;
    public final int doneCount;
    public final long totalBytes;
    public final long downloadedBytes;
    public final long contentLength;
    public final long currentBytes;
    public final long currentVersion;

    public DownloadState(Phase phase, int totalCount, int doneCount, long totalBytes,
            long downloadedBytes, long contentLength, long currentBytes, long currentVersion) {
        // With totalBytes 0 or less the fraction is 0 instead of a division by zero; 250 of 1000
        // bytes gives 0.25.
        super(RequestStatus.LOADING_FROM_NETWORK,
                totalBytes > 0 ? (float) downloadedBytes / totalBytes : 0f);
        this.phase = phase;
        this.totalCount = totalCount;
        this.doneCount = doneCount;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.contentLength = contentLength;
        this.currentBytes = currentBytes;
        this.currentVersion = currentVersion;
    }
}

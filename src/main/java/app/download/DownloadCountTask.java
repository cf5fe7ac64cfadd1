package app.download;

import com.dorvira.spicedownloader.PatchService;

import k1.g_2;

public class DownloadCountTask extends g_2 {

    public DownloadCountTask() {
        super(Integer.class);
    }

    /**
     * Reports the stored current version, or 0 when none has been written.
     */
    @Override
    public Integer m() {
        VersionDatabase db = PatchService.getVersionDatabase();
        return db.getCurrentVersion();
    }
}

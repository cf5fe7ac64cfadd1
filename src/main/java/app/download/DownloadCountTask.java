/*
 * A SpiceRequest whose network step only reads the current patch version from the shared
 * VersionDatabase and returns it.
 */
package app.download;

import com.dorvira.spicedownloader.PatchService;

import com.octo.android.robospice.request.SpiceRequest;

public class DownloadCountTask extends SpiceRequest<Integer> {

    public DownloadCountTask() {
        super(Integer.class);
    }

    @Override
    public Integer loadDataFromNetwork() {
        VersionDatabase db = PatchService.getVersionDatabase();
        return db.getCurrentVersion();
    }
}

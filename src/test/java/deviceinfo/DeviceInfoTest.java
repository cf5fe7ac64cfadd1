/*
 * Checks that AppInfo reads the version name, the version code (as a string) and the package from
 * the app's own manifest. It also checks that HardwareInfo puts underscores in place of spaces in
 * the model and reports "unknown" for an empty model or a null release.
 */
package deviceinfo;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Build;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appInfoReadsTheAppsOwnManifest() {
        AppInfo info = new AppInfo(context);
        assertEquals("1.0", info.getVersionName());
        assertEquals("1", info.getVersionCode());
        assertEquals("com.dorvira.cabal.androidtv", info.getPackageName());
    }

    @Test
    public void hardwareInfoUnderscoresModelAndFallsBackToUnknown() {
        ShadowBuild.setModel("Android TV Box");
        // Build.VERSION.RELEASE is a static final field, so it is written by reflection.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", "15");
        HardwareInfo info = new HardwareInfo(context);
        assertEquals("Android_TV_Box", info.getModel());
        assertEquals("15", info.getOsVersion());

        // The same HardwareInfo object is queried again after the Build fields change, which shows
        // it reads them on each call rather than when it is built.
        ShadowBuild.setModel("");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "RELEASE", null);
        assertEquals("unknown", info.getModel());
        assertEquals("unknown", info.getOsVersion());
    }
}

/*
 * Reads the app's version name, version code and package name from the package manager, and turns
 * null, empty or failed lookups into Config.defaultValue through orUnknown.
 */
package deviceinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import settings.Config;

public class AppInfo {

    private final Context context;

    public AppInfo(Context context) {
        this.context = context;
    }


    public final String getVersionName() {
        String versionName = null;

        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is logged only when Config.loggingEnabled is set, and the method then
            // returns Config.defaultValue.
            if (Config.loggingEnabled) Log.e("EasyDeviceInfo", "Name Not Found Exception", e);
        }
        return StringUtils.orUnknown(versionName);
    }

    public final String getVersionCode() {
        String versionCode = null;

        try {
            // The int code is turned into text, so a found package yields digits such as "12";
            // orUnknown replaces only null or empty text.
            versionCode = String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            if (Config.loggingEnabled) Log.e("EasyDeviceInfo", "Name Not Found Exception", e);
        }
        return StringUtils.orUnknown(versionCode);
    }

    public final String getPackageName() {
        return StringUtils.orUnknown(context.getPackageName());
    }
}

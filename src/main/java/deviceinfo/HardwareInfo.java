/*
 * Reports the device model and OS release string from Build, replacing null or empty values with
 * Config.defaultValue.
 */
package deviceinfo;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class HardwareInfo {

    private final Context context;
    private final TelephonyManager telephonyManager;

    public HardwareInfo(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public final String getModel() {
        // Spaces become underscores before the empty check, so "My Phone 2" is returned as
        // "My_Phone_2".
        return StringUtils.orUnknown(StringUtils.underscoreSpaces(Build.MODEL));
    }

    public final String getOsVersion() {
        return StringUtils.orUnknown(Build.VERSION.RELEASE);
    }

}

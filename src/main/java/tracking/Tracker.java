package tracking;

import android.app.Application;
import android.util.Log;

/**
 * A breadcrumb log: each step of the app goes to the Android log under the tag "Tracker", numbered
 * and with the time since init, so a run's steps can be followed in order.
 */
public class Tracker {
	private static long startTime = System.currentTimeMillis();
	private static String packageName = "";
	private static int count = 0;

	public static synchronized void init(Application application) {
		packageName = application.getPackageName();
		startTime = System.currentTimeMillis();
	}

	public static synchronized void log(String message) {
		count++;
		Log.v("Tracker", packageName + " #" + count + " +" + (System.currentTimeMillis() - startTime) + "ms " + message);
	}
}

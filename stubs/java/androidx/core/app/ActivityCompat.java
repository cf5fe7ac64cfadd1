// Stand-in for androidx.core's ActivityCompat (the member the app calls).
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    /** Finishes this activity and the ones below it in the task with the same affinity. */
    public static void finishAffinity(Activity activity) {
        activity.finishAffinity();
    }
}

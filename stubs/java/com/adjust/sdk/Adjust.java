// Stand-in for the Adjust SDK's Adjust: keeps the config from onCreate, records each tracked event
// in tracked (as AdjustEvent.toString()) and reports the session and each event to the config's
// listeners on the main thread. An event with an empty token, or tracked before onCreate, fails.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Adjust {
    /** Every event tracked, oldest first. */
    public static final List<String> tracked = Collections.synchronizedList(new ArrayList<String>());
    private static AdjustConfig config;

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'Z", Locale.US).format(new Date());
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        final AdjustSessionSuccess session = new AdjustSessionSuccess();
        session.timestamp = now();
        if (config.sessionSucceeded != null) {
            final OnSessionTrackingSucceededListener listener = config.sessionSucceeded;
            new Handler(Looper.getMainLooper()).post(() -> listener.onFinishedSessionTrackingSucceeded(session));
        }
    }

    public static void trackEvent(AdjustEvent event) {
        final AdjustConfig current = config;
        if (current == null || event.eventToken == null || event.eventToken.isEmpty()) {
            Log.w("Adjust", "event not tracked: " + event);
            if (current != null && current.eventFailed != null) {
                final AdjustEventFailure failure = new AdjustEventFailure();
                failure.timestamp = now();
                new Handler(Looper.getMainLooper()).post(() -> current.eventFailed.onFinishedEventTrackingFailed(failure));
            }
            return;
        }
        tracked.add(event.toString());
        if (current.logLevel == LogLevel.VERBOSE) {
            Log.v("Adjust", "event tracked: " + event);
        }
        if (current.eventSucceeded != null) {
            final AdjustEventSuccess success = new AdjustEventSuccess();
            success.timestamp = now();
            new Handler(Looper.getMainLooper()).post(() -> current.eventSucceeded.onFinishedEventTrackingSucceeded(success));
        }
    }
}

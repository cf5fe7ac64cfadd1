// Stand-in for the AppsFlyer SDK's AppsFlyerLib: each logged event is recorded in logged, as
// "name {values}" with the values sorted by name, and the listener is told on the main thread.
// An event without a name fails.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    /** Every event logged, oldest first. */
    public static final List<String> logged = Collections.synchronizedList(new ArrayList<String>());

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
                         final AppsFlyerRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (eventName == null || eventName.isEmpty()) {
            if (listener != null) {
                main.post(() -> listener.onError(40, "event name is empty"));
            }
            return;
        }
        logged.add(eventName + " " + (eventValues == null ? "{}" : new TreeMap<>(eventValues)));
        if (listener != null) {
            main.post(listener::onSuccess);
        }
    }
}

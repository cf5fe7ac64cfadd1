/*
 * Static helpers: string resources by id, a test for whether a class is present, a connectivity
 * check and a null check.
 */
package io.lorrerel.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class LorreRelUtils {

    public static String getStringByRes(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Takes the context from LorreRel.getInstance(), so it depends on that singleton having an
     * application context.
     */
    public static String getStringByRes(int resId) {
        return getStringByRes(LorreRel.getInstance().getApplicationContext(), resId);
    }

    /**
     * Lets code test for an optional library at runtime; a class that is found is also loaded and
     * initialized.
     */
    public static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isConnectivity(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and having no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}

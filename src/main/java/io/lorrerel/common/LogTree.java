package io.lorrerel.common;

import android.util.Log;

import timber.log.Timber;

/**
 * The SDK's own tree: every message goes to the platform log under the LorreRel tag.
 */
public class LogTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, "LorreRel", message);
    }
}

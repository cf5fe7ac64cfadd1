package io.lorrerel.common;

import android.util.Log;

import logging.LogDispatcher;

/**
 * The SDK's own tree: every message goes to the platform log under the LorreRel tag.
 */
public class LogTree extends LogDispatcher.Tree {

    @Override
    protected void log(int priority, String message, Throwable t) {
        Log.println(priority, "LorreRel", t == null ? message : message + "\n" + Log.getStackTraceString(t));
    }
}

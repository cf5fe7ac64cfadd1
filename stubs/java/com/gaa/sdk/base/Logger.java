// Stand-in for ONE store's com.gaa.sdk.base.Logger: the store library's log level.
package com.gaa.sdk.base;

public class Logger {
    private static int level;

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }
}

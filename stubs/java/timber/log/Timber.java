// Stand-in for Timber (com.jakewharton.timber, an AAR, not served as a plain jar here), the logging
// library behind LorreRelLog: each message goes to every planted tree, with a throwable's stack
// trace appended to it.
package timber.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Timber {
    private static final List<Tree> forest = new ArrayList<>();

    public abstract static class Tree {
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    public static synchronized void plant(Tree tree) {
        forest.add(tree);
    }

    public static synchronized void uprootAll() {
        forest.clear();
    }

    public static void log(int priority, String message) {
        dispatch(priority, message, null);
    }

    public static void d(String message) {
        log(Log.DEBUG, message);
    }

    public static void e(String message) {
        log(Log.ERROR, message);
    }

    public static void e(Throwable t, String message) {
        dispatch(Log.ERROR, message, t);
    }

    public static void i(String message) {
        log(Log.INFO, message);
    }

    public static void v(String message) {
        log(Log.VERBOSE, message);
    }

    public static void w(String message) {
        log(Log.WARN, message);
    }

    private static synchronized void dispatch(int priority, String message, Throwable t) {
        String text = t == null ? message : message + "\n" + Log.getStackTraceString(t);
        for (Tree tree : forest) {
            tree.log(priority, null, text, t);
        }
    }
}

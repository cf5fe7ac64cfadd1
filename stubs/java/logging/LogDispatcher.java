// Stand-in for the logging library behind LorreRelLog (a forest of trees, as Timber has; Timber's
// plain jar lacks log(priority, message)): each message goes to every planted tree.
package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class LogDispatcher {
    private static final List<Tree> trees = new ArrayList<>();

    public abstract static class Tree {
        protected abstract void log(int priority, String message, Throwable t);
    }

    public static synchronized void addTree(Tree tree) {
        trees.add(tree);
    }

    public static synchronized void removeAllTrees() {
        trees.clear();
    }

    public static synchronized void log(int priority, String message) {
        dispatch(priority, message, null);
    }

    public static void debug(String message) {
        log(Log.DEBUG, message);
    }

    public static void error(String message) {
        log(Log.ERROR, message);
    }

    public static synchronized void errorWithThrowable(Throwable t, String message) {
        dispatch(Log.ERROR, message, t);
    }

    public static void info(String message) {
        log(Log.INFO, message);
    }

    public static void verbose(String message) {
        log(Log.VERBOSE, message);
    }

    public static void warn(String message) {
        log(Log.WARN, message);
    }

    private static void dispatch(int priority, String message, Throwable t) {
        for (Tree tree : trees) {
            tree.log(priority, message, t);
        }
    }
}

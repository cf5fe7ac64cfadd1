/*
 * Keeps the given Context in a private final field and has no accessors.
 */
package deviceinfo;

import android.content.Context;

public class ContextStore {
    private final Context context;

    public ContextStore(Context context) {
        this.context = context;
    }
}

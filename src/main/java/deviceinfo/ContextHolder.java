/*
 * Stores the Context given at construction in a private field and exposes nothing.
 */
package deviceinfo;

import android.content.Context;

public class ContextHolder {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

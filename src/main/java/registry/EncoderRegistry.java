/*
 * Keeps encoders in registration order and returns the first one whose type equals the requested
 * class or is a supertype of it, or null when none matches.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

public class EncoderRegistry {
    private final List entries = new ArrayList();

    private static final class Entry {
        private final Class type;
        final Encoder encoder;

        Entry(Class type, Encoder encoder) {
            this.type = type;
            this.encoder = encoder;
        }

        boolean matches(Class candidate) {
            return this.type.isAssignableFrom(candidate);
        }
    }

    public synchronized void register(Class type, Encoder encoder) {
        this.entries.add(new Entry(type, encoder));
    }

    public synchronized Encoder getEncoder(Class type) {
        int size = entries.size();

        for(int i = 0; i < size; ++i) {
            Entry entry = (Entry)this.entries.get(i);
            // An earlier supertype registration wins, so registering Object first hides every
            // later, more specific encoder.
            if (entry.matches(type)) {
                return entry.encoder;
            }
        }

        return null;
    }
}

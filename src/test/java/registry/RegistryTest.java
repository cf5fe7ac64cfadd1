/*
 * Checks three registries through their public calls. BucketRegistry returns matching decoders
 * grouped by bucket, first in registration order and then in the order given to setBucketOrder.
 * EncoderRegistry answers with the first registered encoder whose class accepts the data.
 * LoadPathCache returns stored paths and turns a stored null into a marker path that
 * isEmptyLoadPath recognises.
 */
package registry;

import static org.junit.Assert.*;

import com.bumptech.glide.load.engine.LoadPath;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import org.junit.Test;

public class RegistryTest {
    /**
     * Each call builds a new anonymous instance without its own equals, so the list assertions
     * below compare decoders by identity.
     */
    private static ResourceDecoder decoder() {
        return new ResourceDecoder() {};
    }

    private static Encoder encoder() {
        return new Encoder() {};
    }

    @Test
    public void bucketRegistryFindsEntriesInBucketOrder() {
        BucketRegistry registry = new BucketRegistry();
        ResourceDecoder a = decoder(), b = decoder(), c = decoder();
        registry.register("first", a, String.class, Integer.class);
        registry.register("second", b, Object.class, Long.class);
        registry.register("second", c, Integer.class, Long.class);

        // Data class String with resource Number matches a (String to Integer) and b (Object to
        // Long), but not c, whose data class Integer does not take a String; "first" was
        // registered before "second", so a comes first.
        assertEquals(Arrays.asList(a, b), registry.getDecoders(String.class, Number.class));
        assertEquals(Arrays.asList(Integer.class, Long.class), registry.getResourceClasses(String.class, Number.class));
        // Only b has a resource class assignable to Long and a data class that takes String.
        assertEquals(Collections.singletonList(b), registry.getDecoders(String.class, Long.class));

        registry.setBucketOrder(Collections.singletonList("second"));
        // Naming only "second" moves b ahead of a, so a bucket left out of the order still matches
        // but comes after the listed ones.
        assertEquals(Arrays.asList(b, a), registry.getDecoders(String.class, Number.class));
    }

    @Test
    public void encoderRegistryReturnsFirstFittingEncoder() {
        EncoderRegistry registry = new EncoderRegistry();
        Encoder numbers = encoder(), integers = encoder();
        registry.register(Number.class, numbers);
        registry.register(Integer.class, integers);

        // The Number encoder was registered first and accepts Integer, so it wins over the more
        // specific Integer encoder.
        assertSame(numbers, registry.getEncoder(Integer.class));
        assertNull(registry.getEncoder(String.class));
    }

    @Test
    public void loadPathCacheKeepsPathsAndEmptyPaths() {
        LoadPathCache cache = new LoadPathCache();
        LoadPath path = new LoadPath(String.class, Integer.class, Long.class, Collections.emptyList(), null);
        cache.putLoadPath(String.class, Integer.class, Long.class, path);
        // A null path is stored for File, so that data class can later be told apart from a key
        // that was never cached.
        cache.putLoadPath(File.class, Integer.class, Long.class, null);

        assertSame(path, cache.getLoadPath(String.class, Integer.class, Long.class));
        LoadPath stored = cache.getLoadPath(File.class, Integer.class, Long.class);
        assertNotNull(stored);
        // The null put above comes back as a non-null marker path, which isEmptyLoadPath flags.
        assertTrue(cache.isEmptyLoadPath(stored));
        assertFalse(cache.isEmptyLoadPath(path));
        // A key that was never put gives null, not the empty marker.
        assertNull(cache.getLoadPath(Long.class, Integer.class, Long.class));
    }
}

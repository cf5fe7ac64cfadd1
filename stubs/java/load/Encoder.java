// Stand-in for Glide 4's Encoder: writes data of one type.
package load;

import java.io.File;

public interface Encoder<T> {
    boolean encode(T data, File file, Object options);
}

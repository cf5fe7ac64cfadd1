// Stand-in for Glide 4's LoadPath (not served as a plain jar here): the value the registry's
// LoadPathCache stores; nothing in the project reads its parts.
package com.bumptech.glide.load.engine;

import java.util.List;

public class LoadPath {
    public LoadPath(Class dataClass, Class resourceClass, Class transcodeClass, List decodePaths, Object listPool) {
    }
}

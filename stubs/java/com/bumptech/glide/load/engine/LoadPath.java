// Stand-in for Glide 4's LoadPath (not served as a plain jar here): holds the classes and decode
// paths the registry's LoadPathCache stores.
package com.bumptech.glide.load.engine;

import java.util.List;

public class LoadPath {
    private final Class dataClass;
    private final Class resourceClass;
    private final Class transcodeClass;
    private final List decodePaths;

    public LoadPath(Class dataClass, Class resourceClass, Class transcodeClass, List decodePaths, Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decodePaths = decodePaths;
    }

    public List getDecodePaths() {
        return decodePaths;
    }
}

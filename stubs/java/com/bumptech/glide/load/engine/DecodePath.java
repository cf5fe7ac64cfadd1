// Stand-in for Glide 4's DecodePath (not served as a plain jar here): one data -> resource ->
// transcode step with its decoders and transcoder.
package com.bumptech.glide.load.engine;

import java.util.List;

public class DecodePath {
    private final Class dataClass;
    private final List decoders;
    private final Object transcoder;

    public DecodePath(Class dataClass, Class resourceClass, Class transcodeClass, List decoders, Object transcoder, Object listPool) {
        this.dataClass = dataClass;
        this.decoders = decoders;
        this.transcoder = transcoder;
    }
}

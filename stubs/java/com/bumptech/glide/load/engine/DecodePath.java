// Stand-in for Glide 4's DecodePath (not served as a plain jar here): one data -> resource ->
// transcode step, built for the registry's empty LoadPath; nothing in the project reads its parts.
package com.bumptech.glide.load.engine;

import java.util.List;

public class DecodePath {
    public DecodePath(Class dataClass, Class resourceClass, Class transcodeClass, List decoders, Object transcoder, Object listPool) {
    }
}

// Stand-in for Glide 4's ResourceDecoder: what the registry's BucketRegistry keeps per data and
// resource class.
package com.bumptech.glide.load;

public interface ResourceDecoder {
}

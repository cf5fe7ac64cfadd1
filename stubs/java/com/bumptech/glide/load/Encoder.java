// Stand-in for Glide 4's Encoder: what the registry's EncoderRegistry keeps per data type.
package com.bumptech.glide.load;

public interface Encoder {
}

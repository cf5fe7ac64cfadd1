// Stand-in for Glide 4's RequestManager (an AAR, not served as a plain jar here): starts a request
// for a Drawable (load) or a Bitmap (asBitmap).
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {
    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(Drawable.class).load(url);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(Bitmap.class);
    }
}

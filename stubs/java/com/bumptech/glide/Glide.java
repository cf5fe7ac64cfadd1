// Stand-in for Glide 4's entry point (an AAR, not served as a plain jar here): with(context) gives
// the RequestManager that starts image loads.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}

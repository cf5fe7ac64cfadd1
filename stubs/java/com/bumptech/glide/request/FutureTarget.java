// Stand-in for Glide 4's FutureTarget (an AAR, not served as a plain jar here): the pending result
// of RequestBuilder.submit; get() waits for it.
package com.bumptech.glide.request;

import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R> {
}

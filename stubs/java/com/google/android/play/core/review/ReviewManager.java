// Stand-in for Play In-App Review's ReviewManager: requestReviewFlow hands out a ReviewInfo, and
// launchReviewFlow records the launch in launched. As with Play, whether a review card was shown
// is not reported.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReviewManager {
    /** The package name of each launched review flow, oldest first. */
    public static final List<String> launched = Collections.synchronizedList(new ArrayList<String>());
    private final Context context;

    ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo(), null);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launched.add(context.getPackageName());
        return new Task<>(null, null);
    }
}

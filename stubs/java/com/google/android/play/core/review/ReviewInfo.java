// Stand-in for Play In-App Review's ReviewInfo: what launchReviewFlow takes.
package com.google.android.play.core.review;

public class ReviewInfo {
}

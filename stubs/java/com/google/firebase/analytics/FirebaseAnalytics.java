// Stand-in for Firebase Analytics' FirebaseAnalytics: the app declares a field of it and uses none
// of its members.
package com.google.firebase.analytics;

public class FirebaseAnalytics {
}

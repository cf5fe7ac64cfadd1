// Stand-in for Firebase Authentication's FirebaseAuth: one instance per process holding the
// signed-in user; nothing in the app signs in to Firebase, so there is none.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}

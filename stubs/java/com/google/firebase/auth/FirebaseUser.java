// Stand-in for Firebase Authentication's FirebaseUser: a signed-in user.
package com.google.firebase.auth;

public class FirebaseUser {
}

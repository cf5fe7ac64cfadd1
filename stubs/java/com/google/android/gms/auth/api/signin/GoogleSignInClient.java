// Stand-in for Google Sign-In's GoogleSignInClient (Play services auth): its sign-in intent opens
// the stand-in sign-in screen (internal.SignInHubActivity).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;

/**
 * Its sign-in intent passes the requested client ids as extras, and signOut clears the account at
 * once.
 */
public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInHubActivity.class)
                .putExtra(SignInHubActivity.ID_TOKEN, options.idTokenClientId)
                .putExtra(SignInHubActivity.SERVER_AUTH_CODE, options.serverAuthCodeClientId);
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedIn = null;
        return new Task<>(null, null);
    }
}

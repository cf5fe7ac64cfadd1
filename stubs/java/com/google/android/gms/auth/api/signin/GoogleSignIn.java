// Stand-in for Google Sign-In's GoogleSignIn (Play services auth): reads the result of the stand-in
// sign-in screen (internal.SignInHubActivity) and keeps the signed-in account until signOut.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static GoogleSignInAccount signedIn;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(SignInHubActivity.ID) == null) {
            int status = data == null ? GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                    : data.getIntExtra(SignInHubActivity.STATUS, GoogleSignInStatusCodes.SIGN_IN_FAILED);
            return new Task<>(null, new ApiException(status));
        }
        signedIn = new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.ID),
                data.getStringExtra(SignInHubActivity.ID_TOKEN), data.getStringExtra(SignInHubActivity.SERVER_AUTH_CODE));
        return new Task<>(signedIn, null);
    }
}

/*
 * Signs in with a Google account by starting the Google sign-in intent for a result and reading
 * the account back in onActivityResult. Subclasses change the sign-in by overriding requestCode,
 * options and token: the options pick the sign-in type and what is requested for the project, and
 * token picks which account value is handed on. signIn stores the listener and onActivityResult
 * clears it before answering, so each sign-in is answered once.
 */
package io.lorrerel.channel.google.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;

import io.lorrerel.channel.LorreRelBaseChannel;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelError;

/**
 * Google sign-in: the provider id is the Google account id, the token its id token (requested for
 * the project).
 */
public class LorreRelGoogleSignin extends LorreRelBaseChannel {
    /**
     * Request code of this channel's sign-in intent; subclasses return their own through
     * requestCode, so results of different channels are told apart.
     */
    private static final int RC_SIGN_IN = 0x4c01;

    private LorreRelChannelListener<LorreRelUserInfo> listener;

    protected int requestCode() {
        return RC_SIGN_IN;
    }

    protected GoogleSignInOptions options() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(LorreRel.getInstance().getProjectId())
                .build();
    }

    protected String token(GoogleSignInAccount account) {
        return account.getIdToken();
    }

    @Override
    public void signIn(Activity activity, LorreRelChannelListener<LorreRelUserInfo> listener) {
        this.listener = listener;
        // The client is built from options() on each call; signOut builds it the same way, so both
        // act on the same configuration.
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options()).getSignInIntent(), requestCode());
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results with another request code, or arriving with no sign-in pending, are left for
        // other handlers.
        if (requestCode != requestCode() || listener == null) {
            return false;
        }
        // Cleared before the listener runs, so a callback that starts a new sign-in keeps its
        // newly stored listener.
        LorreRelChannelListener<LorreRelUserInfo> listener = this.listener;
        this.listener = null;
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            listener.onSuccess(new LorreRelUserInfo(account.getId(), null, token(account)));
        } catch (ApiException e) {
            // A cancelled sign-in goes to onCancel; any other status code becomes the error's
            // code.
            if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                listener.onCancel();
            } else {
                listener.onFailure(new LorreRelError(e.getStatusCode(), e.getMessage()));
            }
        }
        return true;
    }

    @Override
    public void signOut(Activity activity) {
        GoogleSignIn.getClient(activity, options()).signOut();
    }
}

/*
 * Signs in with Facebook through LoginManager and turns its callback into the channel listener's
 * success, cancel or failure. signIn stores the listener and starts the login with the
 * public_profile permission. The host activity must forward its results to onActivityResult, which
 * passes them to the CallbackManager registered in the constructor, and that manager then fires
 * one of the three callbacks. Each callback takes the listener out with take, so a finished
 * sign-in is answered once.
 */
package io.lorrerel.channel.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

import io.lorrerel.channel.LorreRelBaseChannel;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.common.LorreRelError;

/**
 * Facebook login: the provider id is the Facebook user id, the token its access token.
 */
public class LorreRelFacebook extends LorreRelBaseChannel {
    /**
     * Receives the forwarded activity results; the constructor registers the login callback on
     * this manager.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private LorreRelChannelListener<LorreRelUserInfo> listener;

    public LorreRelFacebook() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                take().onSuccess(new LorreRelUserInfo(result.getAccessToken().getUserId(), null, result.getAccessToken().getToken()));
            }

            @Override
            public void onCancel() {
                take().onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                take().onFailure(new LorreRelError(-1, error.getMessage()));
            }
        });
    }

    /**
     * Returns the waiting listener and clears the field, so onActivityResult stops claiming
     * results once a sign-in has been answered.
     */
    private LorreRelChannelListener<LorreRelUserInfo> take() {
        LorreRelChannelListener<LorreRelUserInfo> listener = this.listener;
        this.listener = null;
        return listener;
    }

    @Override
    public void signIn(Activity activity, LorreRelChannelListener<LorreRelUserInfo> listener) {
        this.listener = listener;
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // With no sign-in pending the result is left for other handlers; no request code is
        // checked here, and the CallbackManager's own answer says whether the result was a
        // Facebook login result.
        return listener != null && callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void signOut(Activity activity) {
        LoginManager.getInstance().logOut();
    }
}

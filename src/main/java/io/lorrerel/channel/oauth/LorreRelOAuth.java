/*
 * Signs in with OAuth at the SDK server's authorize endpoint through AppAuth, asking for the
 * access token in the response instead of an authorization code. signIn builds the endpoint URLs
 * from the server URL, stores the listener and starts AppAuth's authorization intent.
 * onActivityResult reads the response or exception AppAuth puts in the returned intent and answers
 * the listener once, clearing it first. signOut has an empty body.
 */
package io.lorrerel.channel.oauth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;

import io.lorrerel.channel.LorreRelBaseChannel;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelError;

/**
 * OAuth sign-in at the SDK server's authorization endpoint for the project (implicit grant): the
 * provider id is the user id the provider answers with, the token the access token.
 */
public class LorreRelOAuth extends LorreRelBaseChannel {
    private static final int RC_SIGN_IN = 0x4c03;

    private LorreRelChannelListener<LorreRelUserInfo> listener;

    @Override
    public void signIn(Activity activity, LorreRelChannelListener<LorreRelUserInfo> listener) {
        this.listener = listener;
        String url = LorreRel.getInstance().getUrl();
        // The paths are appended to the server URL with no separator, so it is expected to end
        // with a slash, e.g. a URL ending in "/api/" gives ".../api/oauth/authorize".
        AuthorizationServiceConfiguration configuration = new AuthorizationServiceConfiguration(
                Uri.parse(url + "oauth/authorize"), Uri.parse(url + "oauth/token"));
        // The client id is the project id and the response type is "token"; the redirect URI uses
        // the package name as its scheme, so that scheme must lead back to AppAuth for the result
        // to return here.
        AuthorizationRequest request = new AuthorizationRequest.Builder(configuration,
                LorreRel.getInstance().getProjectId(), "token", Uri.parse(activity.getPackageName() + ":/oauth")).build();
        activity.startActivityForResult(new AuthorizationService(activity).getAuthorizationRequestIntent(request), RC_SIGN_IN);
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN || listener == null) {
            return false;
        }
        LorreRelChannelListener<LorreRelUserInfo> listener = this.listener;
        this.listener = null;
        AuthorizationResponse response = AuthorizationResponse.fromIntent(data);
        // AppAuth places either a response or an exception in the intent, so at most one of the
        // two is non-null.
        AuthorizationException error = AuthorizationException.fromIntent(data);
        if (response != null) {
            // The user id is the extra "user_id" parameter of the response and is null when the
            // provider did not send it.
            listener.onSuccess(new LorreRelUserInfo(response.additionalParameters.get("user_id"), null, response.accessToken));
        } else if (error == null || error.code == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code) {
            listener.onCancel();
        } else {
            listener.onFailure(new LorreRelError(error.code, error.getMessage()));
        }
        return true;
    }

    @Override
    public void signOut(Activity activity) {
    }
}

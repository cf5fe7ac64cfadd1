// Stand-in for the Facebook SDK's LoginManager: opens the stand-in login screen (FacebookActivity)
// and gives its result to the callback registered for the CallbackManager that receives it.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the login screen and hands its result to the callback registered for that CallbackManager.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 0xface;
    private static final LoginManager instance = new LoginManager();

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new HashMap<>();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    /**
     * The permissions are ignored, though the SDK asks for them at login.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), REQUEST_CODE);
    }

    /**
     * Does nothing in this stub, unlike the SDK, which clears the current access token and
     * profile.
     */
    public void logOut() {
    }

    public boolean onActivityResult(CallbackManager callbackManager, int resultCode, Intent data) {
        FacebookCallback<LoginResult> callback = callbacks.get(callbackManager);
        if (callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            callback.onCancel();
        } else if (data.getStringExtra(FacebookActivity.ERROR) != null) {
            callback.onError(new FacebookException(data.getStringExtra(FacebookActivity.ERROR)));
        } else {
            callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra(FacebookActivity.TOKEN), data.getStringExtra(FacebookActivity.USER_ID))));
        }
        return true;
    }
}

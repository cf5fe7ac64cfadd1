// Stand-in for the Facebook SDK's CallbackManager: hands the login screen's result to LoginManager.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

/**
 * Sends only the login request code on to LoginManager; any other request code returns false.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return requestCode == LoginManager.REQUEST_CODE
                            && LoginManager.getInstance().onActivityResult(this, resultCode, data);
                }
            };
        }
    }
}

// Stand-in for AppAuth's AuthorizationException: a failed or cancelled authorization.
package net.openid.appauth;

import android.content.Intent;

public class AuthorizationException extends Exception {
    public final int code;

    public AuthorizationException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * This stub reads the int extra "error" and its description, while AppAuth parses a serialized
     * exception from its own extra.
     */
    public static AuthorizationException fromIntent(Intent data) {
        if (data == null || !data.hasExtra(AuthorizationManagementActivity.ERROR)) {
            return null;
        }
        return new AuthorizationException(data.getIntExtra(AuthorizationManagementActivity.ERROR, 0),
                data.getStringExtra(AuthorizationManagementActivity.ERROR_DESCRIPTION));
    }

    public static final class GeneralErrors {
        public static final AuthorizationException USER_CANCELED_AUTH_FLOW = new AuthorizationException(1, "User cancelled flow");
    }
}

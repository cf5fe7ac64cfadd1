// Stand-in for Google Sign-In's GoogleSignInOptions (Play services auth): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

/**
 * Carries only the client ids for an ID token and a server auth code; DEFAULT_SIGN_IN and
 * DEFAULT_GAMES_SIGN_IN are identical here, with neither requested.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, null);
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(null, null);

    final String idTokenClientId;
    final String serverAuthCodeClientId;

    GoogleSignInOptions(String idTokenClientId, String serverAuthCodeClientId) {
        this.idTokenClientId = idTokenClientId;
        this.serverAuthCodeClientId = serverAuthCodeClientId;
    }

    public static final class Builder {
        private String idTokenClientId;
        private String serverAuthCodeClientId;

        public Builder(GoogleSignInOptions options) {
            idTokenClientId = options.idTokenClientId;
            serverAuthCodeClientId = options.serverAuthCodeClientId;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            serverAuthCodeClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId, serverAuthCodeClientId);
        }
    }
}

// Stand-in for AppAuth's AuthorizationRequest: what an OAuth sign-in asks the provider for.
package net.openid.appauth;

import android.net.Uri;

public class AuthorizationRequest {
    public final AuthorizationServiceConfiguration configuration;
    public final String clientId;

    AuthorizationRequest(AuthorizationServiceConfiguration configuration, String clientId) {
        this.configuration = configuration;
        this.clientId = clientId;
    }

    public static final class Builder {
        private final AuthorizationRequest request;

        /**
         * This stub ignores responseType and redirectUri and checks nothing, while AppAuth's
         * Builder keeps them and rejects null arguments.
         */
        public Builder(AuthorizationServiceConfiguration configuration, String clientId, String responseType, Uri redirectUri) {
            request = new AuthorizationRequest(configuration, clientId);
        }

        public AuthorizationRequest build() {
            return request;
        }
    }
}

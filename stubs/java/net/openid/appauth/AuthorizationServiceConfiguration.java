// Stand-in for AppAuth's AuthorizationServiceConfiguration: an OAuth provider's endpoints.
package net.openid.appauth;

import android.net.Uri;

public class AuthorizationServiceConfiguration {
    public final Uri authorizationEndpoint;

    public AuthorizationServiceConfiguration(Uri authorizationEndpoint, Uri tokenEndpoint) {
        this.authorizationEndpoint = authorizationEndpoint;
    }
}

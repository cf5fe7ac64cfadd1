// Stand-in for AppAuth's AuthorizationResponse: the provider's answer to an authorization request.
package net.openid.appauth;

import android.content.Intent;

import java.util.Collections;
import java.util.Map;

public class AuthorizationResponse {
    public final String accessToken;
    public final Map<String, String> additionalParameters;

    AuthorizationResponse(String accessToken, Map<String, String> additionalParameters) {
        this.accessToken = accessToken;
        this.additionalParameters = additionalParameters;
    }

    /**
     * This stub builds the response from the page's access_token and user_id extras, while AppAuth
     * parses a serialized response.
     */
    public static AuthorizationResponse fromIntent(Intent data) {
        if (data == null || data.getStringExtra(AuthorizationManagementActivity.TOKEN) == null) {
            return null;
        }
        return new AuthorizationResponse(data.getStringExtra(AuthorizationManagementActivity.TOKEN),
                Collections.singletonMap("user_id", data.getStringExtra(AuthorizationManagementActivity.USER_ID)));
    }
}

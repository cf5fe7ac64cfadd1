// Stand-in for AppAuth's AuthorizationService: its authorization intent opens the stand-in
// provider page (AuthorizationManagementActivity).
package net.openid.appauth;

import android.content.Context;
import android.content.Intent;

public class AuthorizationService {
    private final Context context;

    public AuthorizationService(Context context) {
        this.context = context;
    }

    public Intent getAuthorizationRequestIntent(AuthorizationRequest request) {
        return new Intent(context, AuthorizationManagementActivity.class)
                .setData(request.configuration.authorizationEndpoint)
                .putExtra("client_id", request.clientId);
    }
}

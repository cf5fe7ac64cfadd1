// Stand-in for an OAuth provider's authorization page (reached through AppAuth's
// AuthorizationManagementActivity): authorizes the account that a test or the start example names
// in `account`, as the user would sign in, or reports the user's cancel when none is named;
// `failure` makes it fail with that error code. The user id and access token are derived from the
// account's name and the requesting client; the token ends with its expiry time (seconds).
package net.openid.appauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class AuthorizationManagementActivity extends Activity {
    static final String USER_ID = "user_id";
    static final String TOKEN = "access_token";
    static final String ERROR = "error";
    static final String ERROR_DESCRIPTION = "error_description";

    public static String account;
    public static int failure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (failure != 0) {
            setResult(RESULT_CANCELED, new Intent().putExtra(ERROR, failure).putExtra(ERROR_DESCRIPTION, "server_error"));
        } else if (account == null) {
            AuthorizationException cancel = AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW;
            setResult(RESULT_CANCELED, new Intent().putExtra(ERROR, cancel.code).putExtra(ERROR_DESCRIPTION, cancel.getMessage()));
        } else {
            String client = getIntent().getStringExtra("client_id");
            String id = Long.toString(UUID.nameUUIDFromBytes((client + ":" + account).getBytes()).getMostSignificantBits() & Long.MAX_VALUE);
            setResult(RESULT_OK, new Intent().putExtra(USER_ID, id)
                    .putExtra(TOKEN, id + "." + UUID.randomUUID() + "." + (System.currentTimeMillis() / 1000 + 3600)));
        }
        finish();
    }
}

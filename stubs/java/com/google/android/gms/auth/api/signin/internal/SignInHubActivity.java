// Stand-in for Google's sign-in screen (Play services' SignInHubActivity): signs in the account
// that a test or the start example names in `account`, as the user would pick it, or backs out when
// none is named; `failure` makes it fail with that status code. The account's id and tokens are
// derived from its name; a token ends with its expiry time (seconds), `lifetime` from now.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class SignInHubActivity extends Activity {
    public static final String ID = "id";
    public static final String ID_TOKEN = "idToken";
    public static final String SERVER_AUTH_CODE = "serverAuthCode";
    public static final String STATUS = "status";

    public static String account;
    public static int failure;
    public static long lifetime = 3600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (failure != 0) {
            setResult(RESULT_CANCELED, new Intent().putExtra(STATUS, failure));
        } else if (account == null) {
            setResult(RESULT_CANCELED);
        } else {
            String id = Long.toString(UUID.nameUUIDFromBytes(("google:" + account).getBytes()).getMostSignificantBits() & Long.MAX_VALUE);
            Intent result = new Intent().putExtra(ID, id);
            if (getIntent().getStringExtra(ID_TOKEN) != null) {
                result.putExtra(ID_TOKEN, token(id));
            }
            if (getIntent().getStringExtra(SERVER_AUTH_CODE) != null) {
                result.putExtra(SERVER_AUTH_CODE, token(id));
            }
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static String token(String id) {
        return id + "." + UUID.randomUUID() + "." + (System.currentTimeMillis() / 1000 + lifetime);
    }
}

// Stand-in for the Facebook SDK's login screen (FacebookActivity): logs in the account that a test
// or the start example names in `account`, as the user would enter it, or backs out when none is
// named; `failure` makes it fail with that message. The user id and token are derived from the
// account's name; the token ends with its expiry time (seconds).
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class FacebookActivity extends Activity {
    public static final String USER_ID = "user_id";
    public static final String TOKEN = "access_token";
    public static final String ERROR = "error";

    public static String account;
    public static String failure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (failure != null) {
            setResult(RESULT_OK, new Intent().putExtra(ERROR, failure));
        } else if (account == null) {
            setResult(RESULT_CANCELED);
        } else {
            String id = Long.toString(UUID.nameUUIDFromBytes(("facebook:" + account).getBytes()).getMostSignificantBits() & Long.MAX_VALUE);
            setResult(RESULT_OK, new Intent().putExtra(USER_ID, id)
                    .putExtra(TOKEN, id + "." + UUID.randomUUID() + "." + (System.currentTimeMillis() / 1000 + 3600)));
        }
        finish();
    }
}

// Stand-in for ONE store's com.gaa.sdk.auth.SignInResult: the outcome of a sign-in flow.
package com.gaa.sdk.auth;

public class SignInResult {
    private final int code;
    private final String message;

    SignInResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccessful() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }
}

// Stand-in for ONE store's com.gaa.sdk.auth.OnAuthListener: the end of a sign-in flow.
package com.gaa.sdk.auth;

public interface OnAuthListener {
    void onResponse(SignInResult result);
}

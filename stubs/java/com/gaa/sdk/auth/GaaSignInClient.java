// Stand-in for ONE store's com.gaa.sdk.auth.GaaSignInClient: the store app's sign-in screen, which signs the user in
// to OneStore (the stand-in store) and answers on the main thread.
package com.gaa.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gaa.sdk.iap.OneStore;

public class GaaSignInClient {

    public static GaaSignInClient getClient(Context context) {
        return new GaaSignInClient();
    }

    public void launchSignInFlow(Activity activity, final OnAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            OneStore.signIn();
            listener.onResponse(new SignInResult(0, "signed in"));
        });
    }
}

package io.lorrerel.channel.google.playgame;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import io.lorrerel.channel.google.signin.LorreRelGoogleSignin;
import io.lorrerel.common.LorreRel;

/**
 * Google Play Games sign-in: the games sign-in of Google sign-in; the token is the server auth code
 * (requested for the project).
 */
public class LorreRelGooglePlaygame extends LorreRelGoogleSignin {
    private static final int RC_SIGN_IN = 0x4c02;

    @Override
    protected int requestCode() {
        return RC_SIGN_IN;
    }

    @Override
    protected GoogleSignInOptions options() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestServerAuthCode(LorreRel.getInstance().getProjectId())
                .build();
    }

    @Override
    protected String token(GoogleSignInAccount account) {
        return account.getServerAuthCode();
    }
}

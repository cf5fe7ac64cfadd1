/*
 * Verifies SHA512withRSA signatures over purchase data with a public key given as a Base64 X.509
 * string. setPublicKey stores the string and drops any decoded key, and prepare decodes it lazily
 * and caches the PublicKey. verifyPurchase calls prepare and returns false on empty input, a
 * missing or undecodable key, or any exception during verification. All three methods synchronize
 * on the class, so the string and the cached key change together.
 */
package io.lorrerel.billing.onestore;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import io.lorrerel.common.LorreRelLog;

/**
 * Checks ONE store purchase signatures: SHA512withRSA over the purchase JSON, with the project's
 * Base64 (X.509) public key.
 */
public class Security {
    private static final String ALGORITHM = "SHA512withRSA";

    private static String base64PublicKey;
    private static PublicKey publicKey;

    public static synchronized void setPublicKey(String key) {
        base64PublicKey = key;
        // Clearing the cached key makes the next prepare decode the new string instead of reusing
        // the old key.
        publicKey = null;
    }

    /** Decodes the key given to setPublicKey, if not done yet. */
    public static synchronized void prepare() {
        if (publicKey != null || TextUtils.isEmpty(base64PublicKey)) {
            return;
        }
        try {
            byte[] encoded = Base64.decode(base64PublicKey, Base64.DEFAULT);
            // A failed decode leaves publicKey null, so every later prepare tries again and
            // verifyPurchase keeps returning false.
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (Exception e) {
            LorreRelLog.e("Security: invalid public key", e);
        }
    }

    public static synchronized boolean verifyPurchase(String data, String signature) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(signature)) {
            LorreRelLog.e("Security: purchase data or signature missing");
            return false;
        }
        prepare();
        if (publicKey == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance(ALGORITHM);
            verifier.initVerify(publicKey);
            verifier.update(data.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            LorreRelLog.e("Security: signature verification failed", e);
            return false;
        }
    }
}

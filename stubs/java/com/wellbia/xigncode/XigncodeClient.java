// Stand-in for the Xigncode anti-cheat client: initialize answers 0 (nothing detected) and keeps the
// callback; a cookie is a digest of the seed, the licence and the user set with setUserInfo.
package com.wellbia.xigncode;

import android.app.Activity;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XigncodeClient {
    private static final XigncodeClient instance = new XigncodeClient();

    private String license;
    private String userInfo = "";
    private XigncodeClientSystem.Callback callback;

    public static XigncodeClient getInstance() {
        return instance;
    }

    public int initialize(Activity activity, String license, String param, XigncodeClientSystem.Callback callback) {
        this.license = license;
        this.callback = callback;
        return 0;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getCookie2(String seed) {
        if (callback == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((seed + "|" + license + "|" + userInfo).getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    // Pause and resume only matter to the real client's scanning thread.
    public void onPause() {
    }

    public void onResume() {
    }

    public void cleanup() {
        callback = null;
    }
}

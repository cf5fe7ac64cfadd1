// Stand-in for ONE store's com.gaa.sdk.iap.IapResult: a response code (0 ok, 1 cancelled, 10 need login, ...) and message.
package com.gaa.sdk.iap;

public class IapResult {
    private final int code;
    private final String message;

    public IapResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getResponseCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

// Stand-in for Play Billing's BillingResult (obfuscated names as the SDK calls them): a response code and a debug message.
package com.android.billingclient.api;

public class BillingResult {
    private int code;
    private String debugMessage = "";

    /** The response code (BillingClient.BillingResponseCode). */
    public int c() {
        return code;
    }

    /** The debug message. */
    public String a() {
        return debugMessage;
    }

    /** newBuilder() */
    public static Builder d() {
        return new Builder();
    }

    static BillingResult of(int code, String debugMessage) {
        return d().d(code).b(debugMessage).a();
    }

    public static class Builder {
        private final BillingResult result = new BillingResult();

        /** setResponseCode */
        public Builder d(int code) {
            result.code = code;
            return this;
        }

        /** setDebugMessage */
        public Builder b(String debugMessage) {
            result.debugMessage = debugMessage == null ? "" : debugMessage;
            return this;
        }

        /** build */
        public BillingResult a() {
            return result;
        }
    }
}

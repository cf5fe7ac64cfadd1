// Stand-in for Play Billing's ConsumeParams (obfuscated names): the purchase token to consume.
package com.android.billingclient.api;

public class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /** newBuilder() */
    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        /** setPurchaseToken */
        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /** build */
        public ConsumeParams a() {
            return new ConsumeParams(purchaseToken);
        }
    }
}

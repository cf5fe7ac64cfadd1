// Stand-in for Play Billing's AcknowledgePurchaseParams (obfuscated names): the purchase token to acknowledge.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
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
        public AcknowledgePurchaseParams a() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}

// Stand-in for Play Billing's PendingPurchasesParams (obfuscated names): whether pending one-time purchases are enabled.
package com.android.billingclient.api;

public class PendingPurchasesParams {
    final boolean oneTimeProducts;

    private PendingPurchasesParams(boolean oneTimeProducts) {
        this.oneTimeProducts = oneTimeProducts;
    }

    /** newBuilder() */
    public static Builder c() {
        return new Builder();
    }

    public static class Builder {
        private boolean oneTimeProducts;

        /** enableOneTimeProducts */
        public Builder b() {
            oneTimeProducts = true;
            return this;
        }

        /** build */
        public PendingPurchasesParams a() {
            return new PendingPurchasesParams(oneTimeProducts);
        }
    }
}

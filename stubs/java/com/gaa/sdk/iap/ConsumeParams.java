// Stand-in for ONE store's com.gaa.sdk.iap.ConsumeParams: the purchase to consume.
package com.gaa.sdk.iap;

/**
 * Holds the purchase that PurchaseClient.consumeAsync hands to the store.
 */
public class ConsumeParams {
    final PurchaseData purchaseData;

    private ConsumeParams(PurchaseData purchaseData) {
        this.purchaseData = purchaseData;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private PurchaseData purchaseData;

        public Builder setPurchaseData(PurchaseData purchaseData) {
            this.purchaseData = purchaseData;
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams(purchaseData);
        }
    }
}

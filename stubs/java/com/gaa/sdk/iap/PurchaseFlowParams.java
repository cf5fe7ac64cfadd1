// Stand-in for ONE store's com.gaa.sdk.iap.PurchaseFlowParams: what a purchase flow buys, and the developer payload.
package com.gaa.sdk.iap;

/**
 * build() hands back the builder's own object, so setters called after build() still change it,
 * and nothing is checked; OneStore.buy reads only productId and developerPayload.
 */
public class PurchaseFlowParams {
    String productId;
    String productType;
    String developerPayload;
    String productName;
    String gameUserId;
    boolean promotionApplicable;

    private PurchaseFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final PurchaseFlowParams params = new PurchaseFlowParams();

        public Builder setProductId(String productId) {
            params.productId = productId;
            return this;
        }

        public Builder setProductType(String productType) {
            params.productType = productType;
            return this;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            params.developerPayload = developerPayload;
            return this;
        }

        public Builder setProductName(String productName) {
            params.productName = productName;
            return this;
        }

        public Builder setGameUserId(String gameUserId) {
            params.gameUserId = gameUserId;
            return this;
        }

        public Builder setPromotionApplicable(boolean promotionApplicable) {
            params.promotionApplicable = promotionApplicable;
            return this;
        }

        public PurchaseFlowParams build() {
            return params;
        }
    }
}

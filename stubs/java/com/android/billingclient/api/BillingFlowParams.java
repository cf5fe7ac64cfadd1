// Stand-in for Play Billing's BillingFlowParams (obfuscated names): the product (and subscription offer token) to buy.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds purchase-flow parameters without the checks in Play Billing's build methods. An empty
 * product list, a product params with no product details, or a subscription with no offer token
 * all build here, where the library throws.
 */
public class BillingFlowParams {
    final List<ProductDetailsParams> productDetailsParams;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParams) {
        this.productDetailsParams = productDetailsParams;
    }

    /** newBuilder() */
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final List<ProductDetailsParams> productDetailsParams = new ArrayList<>();

        /** setProductDetailsParamsList */
        public Builder b(List<ProductDetailsParams> productDetailsParams) {
            this.productDetailsParams.clear();
            this.productDetailsParams.addAll(productDetailsParams);
            return this;
        }

        /** build */
        public BillingFlowParams a() {
            return new BillingFlowParams(new ArrayList<>(productDetailsParams));
        }
    }

    public static class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        /** newBuilder() */
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            /** setProductDetails */
            public Builder c(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /** setOfferToken */
            public Builder b(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /** build */
            public ProductDetailsParams a() {
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}

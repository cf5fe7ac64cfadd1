// Stand-in for ONE store's com.gaa.sdk.iap.ProductDetailsParams: the product ids and type asked for.
package com.gaa.sdk.iap;

import java.util.ArrayList;
import java.util.List;

/**
 * Names the product ids and type that queryProductDetailsAsync looks up; the builder copies the id
 * list it is given.
 */
public class ProductDetailsParams {
    final List<String> productIds;
    final String productType;

    private ProductDetailsParams(List<String> productIds, String productType) {
        this.productIds = productIds;
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> productIds = new ArrayList<>();
        private String productType;

        public Builder setProductIdList(List<String> productIds) {
            this.productIds = new ArrayList<>(productIds);
            return this;
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public ProductDetailsParams build() {
            return new ProductDetailsParams(productIds, productType);
        }
    }
}

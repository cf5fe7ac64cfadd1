// Stand-in for Play Billing's QueryPurchasesParams (obfuscated names): the product type whose purchases are asked for.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    /** newBuilder() */
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        /** setProductType */
        public Builder b(String productType) {
            this.productType = productType;
            return this;
        }

        /** build */
        public QueryPurchasesParams a() {
            return new QueryPurchasesParams(productType);
        }
    }
}

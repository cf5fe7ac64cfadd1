// Stand-in for Play Billing's QueryProductDetailsParams (obfuscated names): the products (id and type) asked for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the products asked for without Play Billing's checks. An empty list, products of mixed
 * types, or a product with no id or type all build here, where the library's build methods throw.
 */
public class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    /** newBuilder() */
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private final List<Product> products = new ArrayList<>();

        /** setProductList */
        public Builder b(List<Product> products) {
            this.products.clear();
            this.products.addAll(products);
            return this;
        }

        /** build */
        public QueryProductDetailsParams a() {
            return new QueryProductDetailsParams(new ArrayList<>(products));
        }
    }

    public static class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        /** newBuilder() */
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            /** setProductId */
            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            /** setProductType */
            public Builder c(String productType) {
                this.productType = productType;
                return this;
            }

            /** build */
            public Product a() {
                return new Product(productId, productType);
            }
        }
    }
}

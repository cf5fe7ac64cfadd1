// Stand-in for Play Billing's QueryProductDetailsResult (obfuscated names): the products found and the ids not found.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsResult {
    private final List<ProductDetails> details;
    private final List<String> unfetched;

    QueryProductDetailsResult(List<ProductDetails> details, List<String> unfetched) {
        this.details = details;
        this.unfetched = unfetched;
    }

    /** getProductDetailsList */
    public List<ProductDetails> a() {
        return details;
    }

    /** getUnfetchedProductList (here the product ids) */
    public List<String> b() {
        return unfetched;
    }
}

// Stand-in for ONE store's com.gaa.sdk.iap.ProductDetailsListener.
package com.gaa.sdk.iap;

import java.util.List;

public interface ProductDetailsListener {
    void onProductDetailsResponse(IapResult result, List<ProductDetail> productDetails);
}

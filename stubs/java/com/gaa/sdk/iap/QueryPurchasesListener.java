// Stand-in for ONE store's com.gaa.sdk.iap.QueryPurchasesListener.
package com.gaa.sdk.iap;

import java.util.List;

public interface QueryPurchasesListener {
    void onPurchasesResponse(IapResult result, List<PurchaseData> purchases);
}

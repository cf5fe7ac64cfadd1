// Stand-in for ONE store's com.gaa.sdk.iap.PurchasesUpdatedListener.
package com.gaa.sdk.iap;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(IapResult result, List<PurchaseData> purchases);
}

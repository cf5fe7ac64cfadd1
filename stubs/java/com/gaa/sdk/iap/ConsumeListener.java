// Stand-in for ONE store's com.gaa.sdk.iap.ConsumeListener.
package com.gaa.sdk.iap;

public interface ConsumeListener {
    void onConsumeResponse(IapResult result, PurchaseData purchaseData);
}

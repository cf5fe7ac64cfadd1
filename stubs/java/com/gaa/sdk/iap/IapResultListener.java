// Stand-in for ONE store's com.gaa.sdk.iap.IapResultListener.
package com.gaa.sdk.iap;

public interface IapResultListener {
    void onResponse(IapResult result);
}

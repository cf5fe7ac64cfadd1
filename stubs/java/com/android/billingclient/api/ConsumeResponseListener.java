// Stand-in for Play Billing's ConsumeResponseListener (obfuscated names as the SDK calls them).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    /** onConsumeResponse */
    void f(BillingResult billingResult, String purchaseToken);
}

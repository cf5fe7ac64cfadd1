// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (obfuscated names as the SDK calls them).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    /** onAcknowledgePurchaseResponse */
    void c(BillingResult billingResult);
}

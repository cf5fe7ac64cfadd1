// Stand-in for Play Billing's BillingClientStateListener (obfuscated names as the SDK calls them).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /** onBillingSetupFinished */
    void d(BillingResult billingResult);

    /** onBillingServiceDisconnected */
    void e();
}

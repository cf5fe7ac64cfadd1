// Stand-in for Play Billing's ProductDetailsResponseListener (obfuscated names as the SDK calls them).
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    /** onProductDetailsResponse */
    void a(BillingResult billingResult, QueryProductDetailsResult result);
}

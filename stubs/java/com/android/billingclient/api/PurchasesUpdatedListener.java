// Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated names as the SDK calls them).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** onPurchasesUpdated */
    void b(BillingResult billingResult, List<Purchase> purchases);
}

// Stand-in for Play Billing's PurchasesResponseListener (obfuscated names as the SDK calls them).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    /** onQueryPurchasesResponse */
    void a(BillingResult billingResult, List<Purchase> purchases);
}

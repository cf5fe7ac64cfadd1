/*
 * Contract that a store's billing implementation fulfils for LorreRel: product details read at
 * once or through a listener, purchases started with the game's ids, purchase queries,
 * voided-purchase handling, activity results and teardown.
 */
package io.lorrerel.common;

import android.content.Intent;

/**
 * A store's billing as LorreRel drives it (GooglePlayBilling, OneStoreBilling).
 */
public interface LorreRelBillingInterface {
    void onDestroy();

    void setAuthCode(String authCode);

    LorreRelPurchaseDetailList getDetails();

    void getDetailsAsync(LorreRelListener listener);

    boolean isBilling();

    void setBilling(boolean billing);

    void setPurchaseVoidedListener(LorreRelPurchaseListener listener);

    void purchaseVoided(String voidedId, String productId);

    void purchase(String productId, String uniqueId, String serverId, String playerId, String etc);

    /**
     * Stores without offers can keep this default, which drops offerId and calls the five-argument
     * purchase.
     */
    default void purchase(String productId, String uniqueId, String serverId, String playerId, String etc, String offerId) {
        purchase(productId, uniqueId, serverId, playerId, etc);
    }

    void queryPurchases();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

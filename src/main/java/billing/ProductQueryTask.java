/*
 * Runs the two product detail queries of queryAllProducts once the manager is connected. It writes
 * into the shared arrays and list under lock and calls onComplete after each side ends. The INAPP
 * answer goes to InappQueryListener and the SUBS answer to SubsQueryListener. A side that cannot
 * be started is marked done here with a built result, so the join does not wait for the timeout.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * Holds references to the state created in queryAllProducts; the listeners reach that state
 * through their task field.
 */
class ProductQueryTask implements Runnable {
    final BillingManager billingManager;
    final Object lock;
    final BillingResult[] inappResults;
    final BillingResult[] subsResults;
    final boolean[] inappDone;
    final boolean[] subsDone;
    final Runnable onComplete;
    final List<String> productIds;
    final List<ProductDetails> allProducts;

    ProductQueryTask(BillingManager billingManager, Object lock, BillingResult[] inappResults,
                     BillingResult[] subsResults, boolean[] inappDone, boolean[] subsDone,
                     Runnable onComplete, List<String> productIds, List<ProductDetails> allProducts) {
        this.billingManager = billingManager;
        this.lock = lock;
        this.inappResults = inappResults;
        this.subsResults = subsResults;
        this.inappDone = inappDone;
        this.subsDone = subsDone;
        this.onComplete = onComplete;
        this.productIds = productIds;
        this.allProducts = allProducts;
    }

    @Override
    public void run() {
        // With no client, or when e() returns false, both sides are marked done with one code -1
        // result, so finish reports it at once with an empty list.
        if (billingManager._billingClient == null || !billingManager._billingClient.e()) {
            synchronized (lock) {
                BillingResult errorResult = billingManager.buildResult(-1,
                        "BillingClient is not ready");
                inappResults[0] = errorResult;
                subsResults[0] = errorResult;
                inappDone[0] = true;
                subsDone[0] = true;
            }
            onComplete.run();
            return;
        }

        try {
            billingManager.queryProductDetails(productIds, BillingClient.ProductType.INAPP, new InappQueryListener(this));
        } catch (Exception e) {
            // A throwing INAPP request still counts as done, and the SUBS query is attempted
            // afterwards.
            synchronized (lock) {
                inappDone[0] = true;
                inappResults[0] = billingManager.buildResult(6, "INAPP product query failed: " + e.getMessage());
            }
            Log.e("BillingManager", "INAPP product query failed", e);
            onComplete.run();
        }

        // Unsupported subscriptions count as a finished SUBS side with an OK result, so finish,
        // which reads only the INAPP result, reports normally.
        if (!billingManager.areSubscriptionsSupported()) {
            synchronized (lock) {
                subsDone[0] = true;
                subsResults[0] = billingManager.buildResult(
                        BillingClient.BillingResponseCode.OK, "Subscriptions are not supported");
            }
            // Safe to call while INAPP is still pending, because finish returns early until both
            // flags are set.
            onComplete.run();
            return;
        }

        try {
            billingManager.queryProductDetails(productIds, BillingClient.ProductType.SUBS, new SubsQueryListener(this));
        } catch (Exception e) {
            synchronized (lock) {
                subsDone[0] = true;
                subsResults[0] = billingManager.buildResult(6, "SUBS product query failed: " + e.getMessage());
            }
            Log.e("BillingManager", "SUBS product query failed without blocking INAPP", e);
            onComplete.run();
        }
    }
}

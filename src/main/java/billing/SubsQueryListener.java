/*
 * Receives the SUBS details answer for a ProductQueryTask, marks that side done and adds its
 * details to the shared list only when the answer is OK. A non-OK answer is logged and recorded
 * but does not stop the INAPP outcome from being reported.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

class SubsQueryListener implements ProductDetailsResponseListener {
    final ProductQueryTask task;

    SubsQueryListener(ProductQueryTask task) {
        this.task = task;
    }

    @Override
    public void a(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
        synchronized (task.lock) {
            // An answer that arrives after the timeout has set this flag is dropped.
            if (task.subsDone[0]) return;
            task.subsDone[0] = true;
            task.subsResults[0] = billingResult;
            task.billingManager.logUnfetchedProducts("subs", productDetailsResult);
            if (billingResult.c() == BillingClient.BillingResponseCode.OK) {
                task.allProducts.addAll(productDetailsResult.a());
            } else {
                Log.w("BillingManager", "SUBS product query failed without blocking INAPP: " + billingResult.c());
            }
        }
        task.onComplete.run();
    }
}

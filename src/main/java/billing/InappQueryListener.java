/*
 * Receives the INAPP details answer for a ProductQueryTask. Under the task's lock it records the
 * result, logs unfetched products and adds the details when the answer is OK, then runs onComplete
 * outside the lock.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

class InappQueryListener implements ProductDetailsResponseListener {
    final ProductQueryTask task;

    InappQueryListener(ProductQueryTask task) {
        this.task = task;
    }

    @Override
    public void a(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
        synchronized (task.lock) {
            // An answer that arrives after the timeout has marked this side done is dropped.
            if (task.inappDone[0]) return;
            task.inappDone[0] = true;
            task.inappResults[0] = billingResult;
            task.billingManager.logUnfetchedProducts("inapp", productDetailsResult);
            if (billingResult.c() == BillingClient.BillingResponseCode.OK) {
                task.allProducts.addAll(productDetailsResult.a());
            }
        }
        task.onComplete.run();
    }
}

/*
 * Wraps a Play Billing client for one Activity. It connects on construction, then runs
 * acknowledge, consume, billing-flow, purchase-restore and product-detail requests, and hands
 * their outcomes to the BillingListener given at construction. Requests go through
 * executeOrConnect, which runs them at once when the connected flag _subscriptionsChecked is set.
 * Otherwise it starts a connection first and sends a failed setup to the request's error callback.
 * Purchase updates arriving through b and restored purchases arriving through queryPurchases both
 * end in processPurchases2. Consumes are de-duplicated by purchase token in _pendingConsumes, and
 * queryAllProducts joins an INAPP and a SUBS details query under a ten-second timeout, using
 * ProductQueryTask and its two listeners.
 */
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Static, so it is assigned by each constructor through this.publicKey and every instance sees
     * the value from the most recent construction.
     */
    private static String publicKey = "";
    /**
     * Receives the BillingResult of a connection attempt that did not succeed, from either the
     * setup callback or an exception in startConnection, so a queued request can report it instead
     * of running.
     */
    public interface ResultCallback {
        void onResult(BillingResult result);
    }

    /**
     * Receives the joined outcome of queryAllProducts: the INAPP result together with a copy of
     * every collected detail when that result is OK, or together with an empty list otherwise.
     */
    public interface ProductQueryCallback {
        void onProductsQueried(BillingResult result, List<ProductDetails> products);
    }

    /**
     * Stays -1 until the first setup callback or startConnection exception, then holds that
     * response code for getLastResponseCode.
     */
    private int _lastResponseCode = -1;
    private final Activity _activity;

    /**
     * The listener is notified first and acknowledgement counts are logged afterwards. A null list
     * reaches the listener as null and skips the count. The debug message is the product type for
     * restored purchases and null for updates arriving through b.
     */
    private void processPurchases2(List<Purchase> purchases, String billingResultDebugMessage) {
        if (purchases != null) {
            Log.d("BillingManager", "processPurchases(" + billingResultDebugMessage + "): " + purchases.size() + " purchase(s)");
        } else {
            Log.d("BillingManager", "processPurchases(" + billingResultDebugMessage + "): no purchases");
        }
        this._listener.onPurchasesProcessed(purchases, billingResultDebugMessage);
        if (purchases != null) {
            logAcknowledgementStatus(purchases);
        }
    }

    /**
     * Package-private so that ProductQueryTask can check it before querying. destroy sets it to
     * null, which the null checks in several methods here test for.
     */
    BillingClient _billingClient;
    /**
     * Tokens with a consume in flight, created on first use.
     */
    private Set<String> _pendingConsumes;
    /**
     * Set true when a setup callback reports OK, and set back to false by the state listener's e
     * callback; executeOrConnect reads it to decide whether a new connection is needed.
     */
    private boolean _subscriptionsChecked;
    private final BillingListener _listener;

    /**
     * No error callback is passed, so when setup does not return OK the runnable is dropped
     * without any report to the caller.
     */
    private void executeWhenReady(Runnable runnable) {
        executeOrConnect(runnable, null);
    }

    /**
     * When connected, the runnable runs on the caller's thread. Otherwise it runs inside the setup
     * listener, and only after an OK result. onError, when given, receives either the non-OK setup
     * result or the result built from an exception in startConnection.
     */
    private void executeOrConnect(Runnable runnable, ResultCallback onError) {
        if (_subscriptionsChecked) {
            runnable.run();
        } else {
            startConnection(runnable, onError);
        }
    }

    /**
     * Counts purchases by whether g() returns true and logs the two totals; it changes no state.
     */
    private void logAcknowledgementStatus(List<Purchase> purchases) {
        int acknowledged = 0;
        int unacknowledged = 0;
        for (Purchase purchase : purchases) {
            if (purchase.g()) {
                acknowledged++;
            } else {
                unacknowledged++;
            }
        }
        Log.d("BillingManager", "Acknowledgement status: acknowledged=" + acknowledged + ", unacknowledged=" + unacknowledged);
    }

    /** Returns false when the token is already scheduled to be consumed. */
    private synchronized boolean markConsumeScheduled(String purchaseToken) {
        // The set is created lazily. This method and unscheduleConsume are both synchronized on
        // the manager and are the only code that touches it, so the set is never used by two
        // threads at once.
        if (_pendingConsumes == null) {
            _pendingConsumes = new HashSet<>();
        }
        // HashSet.add returns false for a token that is already present, which makes
        // consumePurchase skip a second consume of that token until unscheduleConsume removes it.
        return _pendingConsumes.add(purchaseToken);
    }

    /**
     * Drops the answer with a warning when the client was destroyed, the result is null, or its
     * code is not OK. Otherwise it passes the list on, with the product type as the debug message.
     */
    private void onPurchasesQueried(BillingResult billingResult,
                                    List<Purchase> purchases, String productType) {
        if (_billingClient == null || billingResult == null || billingResult.c() != BillingClient.BillingResponseCode.OK) {
            Log.w("BillingManager", "Purchase query failed for " + productType + ": " + (billingResult != null ? billingResult.c() : "null"));
            return;
        }
        processPurchases2(purchases, productType);
    }
    /**
     * Builds the client for this activity, passes in this manager as its PurchasesUpdatedListener,
     * and connects at once. onSetupComplete is called only when setup returns OK; a failed setup
     * is only logged and kept in getLastResponseCode.
     */
    public BillingManager(Activity activity, String publicKey, BillingListener listener) {
        Log.d("BillingManager", "Creating Billing client.");
        this._activity = activity;
        this.publicKey = publicKey;
        this._listener = listener;
        this._billingClient = BillingClient.g(this._activity)
                .b(PendingPurchasesParams.c().b().a())
                .c(this)
                .a();
        Log.d("BillingManager", "Starting setup.");
        connect(new Runnable() {
            @Override
            public void run() {
                BillingManager.this._listener.onSetupComplete();
                Log.d("BillingManager", "Setup successful.");
            }
        });
    }

    /**
     * Called on every path that ends a consume, so the same token can be scheduled again later. A
     * missing set or an unknown token is ignored.
     */
    private synchronized void unscheduleConsume(String purchaseToken) {
        if (_pendingConsumes != null) {
            _pendingConsumes.remove(purchaseToken);
        }
    }


    /**
     * Makes a BillingResult for failures that never got an answer from the client, such as caught
     * exceptions, timeouts and a client that is not usable.
     */
    final BillingResult buildResult(@BillingClient.BillingResponseCode int responseCode, String debugMessage) {
        return BillingResult.d()
                .d(responseCode)
                .b(debugMessage)
                .a();
    }

    /**
     * Callback set supplied at construction. Failures that happen before a request reaches the
     * client are reported through the same methods as real responses, carrying a result made by
     * buildResult.
     */
    public interface BillingListener {
        public void onSetupComplete();

        public void onPurchasesProcessed(List<Purchase> purchases, String billingResultDebugMessage);

        public void onPurchaseFlowError(BillingResult billingResult);

        public void onConsumeResult(Purchase purchase, BillingResult billingResult);

        public void onAcknowledgeResult(Purchase purchase, BillingResult billingResult);
    }

    /**
     * Warns only when result.b() holds at least one entry; a null or empty list logs nothing.
     */
    final void logUnfetchedProducts(String label, QueryProductDetailsResult result) {
        if (result.b() != null && !result.b().isEmpty()) {
            Log.w("BillingManager", label + " query returned " + result.b().size() + " unfetched product(s)");
        }
    }


    /**
     * Acknowledges using the value from purchase.e(). onAcknowledgeResult receives the client's
     * response, a code-6 result built from a caught exception, or the failing setup result when
     * the connection cannot be made.
     */
    public void acknowledgePurchase(final Purchase purchase) {
        AcknowledgePurchaseResponseListener ackListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void c(BillingResult billingResult) {
                BillingManager.this._listener.onAcknowledgeResult(purchase, billingResult);
            }
        };
        executeOrConnect(new Runnable() {
                             @Override
                             public void run() {
                                 try {
                                     AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.b()
                                             .b(purchase.e())
                                             .a();
                                     BillingManager.this._billingClient.a(acknowledgePurchaseParams, ackListener);
                                 } catch (Exception e) {
                                     Log.e("BillingManager", "acknowledgePurchase failed", e);
                                     BillingManager.this._listener.onAcknowledgeResult(purchase,
                                             BillingManager.this.buildResult(6, "acknowledgePurchase failed: " + e.getMessage()));
                                 }
                             }
                         },
                new ResultCallback() {
                    @Override
                    public void onResult(BillingResult billingResult) {
                        BillingManager.this._listener.onAcknowledgeResult(purchase, billingResult);
                    }
                });
    }

    /**
     * Refuses a second consume while one for the same e() value is pending. Each path that ends
     * the request unschedules the token before telling the listener, so the listener may consume
     * that token again straight away.
     */
    public void consumePurchase(final Purchase purchase) {
        if (!markConsumeScheduled(purchase.e())) {
            Log.i("BillingManager", "Token was already scheduled to be consumed - skipping...");
            return;
        }
        ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
            @Override
            public void f(BillingResult billingResult, String purchaseToken) {
                BillingManager.this.unscheduleConsume(purchase.e());
                BillingManager.this._listener.onConsumeResult(purchase, billingResult);
            }
        };
        executeOrConnect(new Runnable() {
                             @Override
                             public void run() {
                                 try {
                                     ConsumeParams consumeParams = ConsumeParams.b()
                                             .b(purchase.e())
                                             .a();
                                     BillingManager.this._billingClient.b(consumeParams, consumeListener);
                                 } catch (Exception e) {
                                     // Without this, a thrown exception would leave the token
                                     // marked, and every later consume of it would be skipped.
                                     BillingManager.this.unscheduleConsume(purchase.e());
                                     Log.e("BillingManager", "consumeAsync failed", e);
                                     BillingManager.this._listener.onConsumeResult(purchase,
                                             BillingManager.this.buildResult(6, "consumeAsync failed: " + e.getMessage()));
                                 }
                             }
                         },
                new ResultCallback() {
                    @Override
                    public void onResult(BillingResult billingResult) {
                        BillingManager.this.unscheduleConsume(purchase.e());
                        BillingManager.this._listener.onConsumeResult(purchase, billingResult);
                    }
                });
    }

    /**
     * Returns false without querying when there is no client or e() returns false. Otherwise it
     * asks about the SUBSCRIPTIONS feature, logs any non-OK code and returns true only for OK.
     */
    public boolean areSubscriptionsSupported() {
        if (_billingClient == null || !_billingClient.e()) {
            return false;
        }
        BillingResult subscriptionSupportedResult = _billingClient.d(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (subscriptionSupportedResult.c() != BillingClient.BillingResponseCode.OK) {
            Log.w("BillingManager", "Subscriptions are not supported: " + subscriptionSupportedResult.c());
        }
        return subscriptionSupportedResult.c() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Releases and nulls the client only when its e() returns true; after that, the null checks in
     * other methods and in ProductQueryTask see no client.
     */
    public void destroy() {
        Log.d("BillingManager", "Destroying the manager.");
        if (_billingClient != null && _billingClient.e()) {
            _billingClient.c();
            _billingClient = null;
        }
    }

    public int getLastResponseCode() {
        return _lastResponseCode;
    }
    /**
     * A non-OK result from starting the flow goes to onPurchaseFlowError at once. An OK result
     * sends nothing from here, and the purchase outcome arrives later through b. Exceptions and
     * failed connections also reach onPurchaseFlowError.
     */
    public void launchBillingFlow(BillingFlowParams flowParams) {
        executeOrConnect(new Runnable() {
                             @Override
                             public void run() {
                                 try {
                                     if (_billingClient == null || !_billingClient.e()) {
                                         Log.e("BillingManager", "launchBillingFlow: BillingClient is not ready");
                                     }
                                     BillingResult billingResult = _billingClient.f(_activity, flowParams);
                                     int responseCode = billingResult.c();
                                     Log.d("BillingManager", "launchBillingFlow: BillingResponse " + responseCode + " " + billingResult.a());
                                     if (responseCode != BillingClient.BillingResponseCode.OK) {
                                         _listener.onPurchaseFlowError(billingResult);
                                     }
                                 } catch (Exception e) {
                                     Log.e("BillingManager", "launchBillingFlow failed", e);
                                     _listener.onPurchaseFlowError(
                                             buildResult(6, "launchBillingFlow failed: " + e.getMessage()));
                                 }
                             }
                         },
                new ResultCallback() {
                    @Override
                    public void onResult(BillingResult billingResult) {
                        _listener.onPurchaseFlowError(billingResult);
                    }
                });
    }
    /**
     * Purchase update callback. An OK result passes the list, even a null one, to
     * processPurchases2 with a null debug message. A cancelled flow and every other code go to
     * onPurchaseFlowError, and differ only in how they are logged.
     */
    @Override
    public void b(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.c() == BillingClient.BillingResponseCode.OK) {
            if (purchases == null) {
                Log.d("BillingManager", "onPurchasesUpdated: null purchase list");
                processPurchases2(null, null);
            } else {
                processPurchases2(purchases, null);
            }
        } else if (billingResult.c() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
            this._listener.onPurchaseFlowError(billingResult);
        } else {
            Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + billingResult.c() + ", " + billingResult.a());
            this._listener.onPurchaseFlowError(billingResult);
        }
    }
    /**
     * Runs an INAPP and a SUBS details query for the same ids and reports once through callback.
     * State shared with ProductQueryTask, its listeners and the timeout lives in one-element
     * arrays guarded by lock, so the anonymous and helper classes can change it.
     */
    public void queryAllProducts(final List<String> productIds, final ProductQueryCallback callback) {
        final Object lock = new Object();
        final List<ProductDetails> allProducts = new ArrayList<>();
        final boolean[] inappDone = {false};
        final boolean[] subsDone = {false};
        final boolean[] finished = {false};
        final BillingResult[] inappResults = {null};
        final BillingResult[] subsResults = {null};
        // Built on the main looper, so the timeout runs on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        // Reports once both queries are done; only the INAPP result decides success.
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // Returns early until both done flags are set. The first call that sees both
                    // flags set marks finished and reports; any later call, from a late listener
                    // or from the timeout, does nothing.
                    if (finished[0] || !inappDone[0] || !subsDone[0]) return;
                    finished[0] = true;
                    BillingResult result = inappResults[0];
                    if (result == null) {
                        result = buildResult(6, "INAPP product query returned no result");
                    }
                    // Example: if INAPP answers OK with two details and SUBS fails, callback gets
                    // the INAPP result and both details. If INAPP fails after SUBS added one
                    // detail, callback gets the failure and an empty list.
                    if (result.c() == BillingClient.BillingResponseCode.OK) {
                        Log.d("BillingManager", "Product query completed: " + allProducts.size() + " product(s)");
                        callback.onProductsQueried(result, new ArrayList<>(allProducts));
                    } else {
                        Log.w("BillingManager", "INAPP product query failed: " + result.c() + ", " + result.a());
                        callback.onProductsQueried(result, Collections.<ProductDetails>emptyList());
                    }
                }
            }
        };

        // These aliases refer to the same arrays, runnable and list as the originals, so the task
        // and the timeout write into the state that finish reads.
        final BillingResult[] inappResultsCopy = inappResults;
        final BillingResult[] subsResultsCopy = subsResults;
        final Runnable finishCopy = finish;
        final boolean[] inappDoneCopy = inappDone;
        final boolean[] subsDoneCopy = subsDone;
        final List<String> productIdsCopy = productIds;
        final List<ProductDetails> allProductsCopy = allProducts;

        // Fails any query that has not answered within ten seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // A side that has already answered keeps its own result. Only unanswered sides
                    // get the code-2 timeout result, and their late answers are then dropped by
                    // the done checks in the listeners.
                    if (!inappDoneCopy[0]) {
                        inappDoneCopy[0] = true;
                        inappResultsCopy[0] = buildResult(2, "INAPP product query timed out");
                    }
                    if (!subsDoneCopy[0]) {
                        subsDoneCopy[0] = true;
                        subsResultsCopy[0] = buildResult(2, "SUBS product query timed out");
                    }
                }
                // Runs outside lock because finish takes the lock itself; if the report was
                // already made, finished turns this call into a no-op.
                finishCopy.run();
            }
        }, 10000L);

        // If the connection setup fails, the task never runs. The timeout alone then ends the
        // query after ten seconds, reporting the code-2 INAPP result with an empty list.
        executeWhenReady(new ProductQueryTask(this, lock, inappResultsCopy, subsResultsCopy,
                inappDoneCopy, subsDoneCopy, finishCopy, productIdsCopy, allProductsCopy));
    }
    /**
     * Queries owned INAPP purchases, and SUBS purchases when they are supported. Each answer goes
     * separately through onPurchasesQueried, so the listener can receive up to two
     * onPurchasesProcessed calls.
     */
    public void restorePurchases() {
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                if (_billingClient == null || !_billingClient.e()) {
                    Log.w("BillingManager", "BillingClient is not ready for purchase restoration");
                    return;
                }
                queryPurchases(BillingClient.ProductType.INAPP);
                if (areSubscriptionsSupported()) {
                    queryPurchases(BillingClient.ProductType.SUBS);
                }
            }
        });
    }
    /**
     * Hands the result and list for the given type to the caller's listener unchanged, without
     * going through onPurchasesQueried. Failed answers are therefore not filtered out, and the
     * BillingListener is not told.
     */
    public void queryPurchasesAsync(String productType, final PurchasesResponseListener listener) {
        _billingClient.i(
                QueryPurchasesParams.a().b(productType).a(),
                new PurchasesResponseListener() {
                    @Override
                    public void a(BillingResult billingResult, List<Purchase> purchaseList) {
                        listener.a(billingResult, purchaseList);
                    }
                });
    }

    /**
     * Builds one product entry per id, all tagged with the same productType, and sends them in a
     * single request; an empty id list produces a request with no products.
     */
    final void queryProductDetails(List<String> productIds, final String productType, final ProductDetailsResponseListener listener) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            products.add(
                    QueryProductDetailsParams.Product.a()
                            .b(productId)
                            .c(productType)
                            .a());
        }
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.a()
                .b(products)
                .a();
        this._billingClient.h(queryProductDetailsParams, listener);
    }
    /**
     * Public form of startConnection with no error callback, so runnable runs only after an OK
     * setup.
     */
    public void connect(Runnable runnable) {
        startConnection(runnable, null);
    }

    /**
     * The connected flag is set before runnable runs, so requests made from inside it run directly
     * instead of reconnecting. _lastResponseCode is updated only after runnable or onError has
     * finished.
     */
    private void startConnection(final Runnable runnable, final ResultCallback onError) {
        try {
            this._billingClient.j(new BillingClientStateListener() {
                @Override
                public void d(BillingResult billingResult) {
                    Log.d("BillingManager", "Setup finished. Response code: " + billingResult.c());
                    if (billingResult.c() == BillingClient.BillingResponseCode.OK) {
                        BillingManager.this._subscriptionsChecked = true;
                        if (runnable != null) {
                            runnable.run();
                        }
                    } else if (onError != null) {
                        onError.onResult(billingResult);
                    }
                    BillingManager.this._lastResponseCode = billingResult.c();
                }

                @Override
                public void e() {
                    // Clearing the flag makes the next executeOrConnect call start a new
                    // connection.
                    BillingManager.this._subscriptionsChecked = false;
                }
            });

        } catch (Exception e) {
            // A throwing setup call is treated like a failed setup: the code-6 result becomes the
            // last response code and goes to onError if one was given.
            Log.e("BillingManager", "startConnection failed", e);
            BillingResult errorResult = buildResult(
                    6,
                    "startConnection failed: " + e.getMessage());

            BillingManager.this._lastResponseCode = errorResult.c();

            if (onError != null) {
                onError.onResult(errorResult);
            }


        }
    }
    /**
     * Times the round trip for the log and passes the answer to onPurchasesQueried, which drops
     * failed results.
     */
    private void queryPurchases(final String productType) {
        final long startTime = System.currentTimeMillis();
        this._billingClient.i(
                QueryPurchasesParams.a()
                        .b(productType)
                        .a(),
                new PurchasesResponseListener() {
                    @Override
                    public void a(BillingResult billingResult, List<Purchase> purchaseList) {
                        Log.i("BillingManager",
                                "Purchase query for " + productType + " completed in " +
                                        (System.currentTimeMillis() - startTime) + "ms");
                        BillingManager.this.onPurchasesQueried(billingResult, purchaseList, productType);
                    }
                }
        );
    }


}

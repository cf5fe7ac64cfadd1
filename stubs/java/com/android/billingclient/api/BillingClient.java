// Stand-in for Play Billing's BillingClient (obfuscated names as the SDK calls them): asks PlayStore, the stand-in
// store; every answer comes later on the main thread, as from the Play Store app.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** newBuilder */
    public static Builder g(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /** enablePendingPurchases */
        public Builder b(PendingPurchasesParams params) {
            // The params are ignored, whereas Play Billing's build fails unless pending purchases
            // were enabled.
            return this;
        }

        /** setListener */
        public Builder c(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** build */
        public BillingClient a() {
            // A missing listener is accepted here, whereas Play Billing's build throws when no
            // purchases listener was set.
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.of(code, message);
    }

    private BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    /** startConnection */
    public void j(final BillingClientStateListener stateListener) {
        // Connecting always succeeds here, and a client ended by c can connect again. Play Billing
        // does not reuse a closed client and also reports lost connections.
        main.post(() -> {
            ready = true;
            stateListener.d(result(BillingResponseCode.OK, ""));
        });
    }

    /** isReady */
    public boolean e() {
        return ready;
    }

    /** endConnection */
    public void c() {
        ready = false;
    }

    /** isFeatureSupported */
    public BillingResult d(String feature) {
        if (!ready) {
            return disconnected();
        }
        // Every feature but subscriptions is reported unsupported with code -2, unlike Play
        // Billing, which asks the device's store.
        return FeatureType.SUBSCRIPTIONS.equals(feature) ? result(BillingResponseCode.OK, "")
                : result(-2, "Feature not supported: " + feature);
    }

    /** launchBillingFlow: the outcome reaches the PurchasesUpdatedListener. */
    public BillingResult f(final Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        if (params.productDetailsParams.isEmpty() || params.productDetailsParams.get(0).productDetails == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "No product given");
        }
        final ProductDetails product = params.productDetailsParams.get(0).productDetails;
        main.post(() -> {
            Purchase purchase = PlayStore.buy(product, activity.getPackageName());
            if (purchase == null) {
                listener.b(result(BillingResponseCode.USER_CANCELED, "The user closed the purchase screen"), null);
            } else {
                listener.b(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    /** queryProductDetailsAsync */
    public void h(final QueryProductDetailsParams params, final ProductDetailsResponseListener detailsListener) {
        main.post(() -> {
            List<ProductDetails> found = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.products) {
                ProductDetails details = PlayStore.details(product.productId, product.productType);
                if (details != null) {
                    found.add(details);
                } else {
                    missing.add(product.productId);
                }
            }
            detailsListener.a(ready ? result(BillingResponseCode.OK, "") : disconnected(),
                    new QueryProductDetailsResult(ready ? found : new ArrayList<>(), missing));
        });
    }

    /** queryPurchasesAsync */
    public void i(final QueryPurchasesParams params, final PurchasesResponseListener purchasesListener) {
        main.post(() -> {
            if (ready) {
                purchasesListener.a(result(BillingResponseCode.OK, ""), PlayStore.purchases(params.productType));
            } else {
                purchasesListener.a(disconnected(), new ArrayList<>());
            }
        });
    }

    /** acknowledgePurchase */
    public void a(final AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener ackListener) {
        main.post(() -> ackListener.c(!ready ? disconnected() : PlayStore.acknowledge(params.purchaseToken)
                ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Not owned")));
    }

    /** consumeAsync */
    public void b(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        main.post(() -> consumeListener.f(!ready ? disconnected() : PlayStore.consume(params.purchaseToken)
                ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Not owned"),
                params.purchaseToken));
    }
}

// Stand-in for ONE store's com.gaa.sdk.iap.PurchaseClient: asks OneStore, the stand-in store; every answer comes later
// on the main thread, as from the ONE store app.
package com.gaa.sdk.iap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every answer is posted to a main-thread Handler, so it arrives after the calling method returns.
 * A client that is not connected gets code 2, which launchPurchaseFlow returns directly.
 * endConnection never calls onServiceDisconnected.
 */
public class PurchaseClient {
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    private PurchaseClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** The store checks signatures itself with this key; the stand-in leaves that to the app. */
        public Builder setBase64PublicKey(String key) {
            return this;
        }

        public PurchaseClient build() {
            return new PurchaseClient(listener);
        }
    }

    private static IapResult ok() {
        return new IapResult(0, "");
    }

    private static IapResult unavailable() {
        return new IapResult(2, "Service unavailable");
    }

    public void startConnection(final PurchaseClientStateListener stateListener) {
        main.post(() -> {
            connected = true;
            stateListener.onSetupFinished(ok());
        });
    }

    public void endConnection() {
        connected = false;
    }

    public IapResult launchPurchaseFlow(final Activity activity, final PurchaseFlowParams params) {
        if (!connected) {
            return unavailable();
        }
        main.post(() -> {
            List<PurchaseData> bought = new ArrayList<>();
            IapResult result = OneStore.buy(params, activity.getPackageName(), bought);
            listener.onPurchasesUpdated(result, result.isSuccess() ? bought : null);
        });
        return ok();
    }

    public void launchUpdateOrInstallFlow(Activity activity, final IapResultListener resultListener) {
        // Always reports success at once; no store app is checked or installed.
        main.post(() -> resultListener.onResponse(ok()));
    }

    public void queryProductDetailsAsync(final ProductDetailsParams params, final ProductDetailsListener detailsListener) {
        main.post(() -> detailsListener.onProductDetailsResponse(connected ? ok() : unavailable(),
                connected ? OneStore.details(params.productIds, params.productType) : new ArrayList<>()));
    }

    public void queryPurchasesAsync(final String productType, final QueryPurchasesListener purchasesListener) {
        main.post(() -> purchasesListener.onPurchasesResponse(connected ? ok() : unavailable(),
                connected ? OneStore.purchases() : new ArrayList<>()));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeListener consumeListener) {
        main.post(() -> consumeListener.onConsumeResponse(!connected ? unavailable()
                : OneStore.consume(params.purchaseData) ? ok() : new IapResult(8, "Item not owned"),
                params.purchaseData));
    }
}

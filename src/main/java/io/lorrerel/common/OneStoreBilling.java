/*
 * Connects a ONE store PurchaseClient to the LorreRel billing interface. The constructor builds
 * the client, connects, fetches product details for the store item ids in the LorreRel initialize
 * data, and then queries owned in-app purchases. purchase() records the requested product and
 * launches the store flow with a JSON developer payload. Results come back through
 * onPurchasesUpdated: purchases with a valid signature that match the requested product go to the
 * LorreRel server, and on server success (or code 405) they are consumed, after which
 * sendChargeInfo reports to the listener. The connected flag, the cached product details, the
 * in-flight consume tokens and a pending server error are shared across these asynchronous
 * callbacks.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import auth.OneStoreAuthHelper;

import com.gaa.sdk.auth.OnAuthListener;
import com.gaa.sdk.auth.SignInResult;
import com.gaa.sdk.base.Logger;
import com.gaa.sdk.iap.ConsumeListener;
import com.gaa.sdk.iap.ConsumeParams;
import com.gaa.sdk.iap.IapResult;
import com.gaa.sdk.iap.IapResultListener;
import com.gaa.sdk.iap.ProductDetail;
import com.gaa.sdk.iap.ProductDetailsListener;
import com.gaa.sdk.iap.ProductDetailsParams;
import com.gaa.sdk.iap.PurchaseClient;
import com.gaa.sdk.iap.PurchaseClientStateListener;
import com.gaa.sdk.iap.PurchaseData;
import com.gaa.sdk.iap.PurchaseFlowParams;
import com.gaa.sdk.iap.PurchasesUpdatedListener;
import com.gaa.sdk.iap.QueryPurchasesListener;

import io.lorrerel.billing.onestore.Security;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the ONE store PurchaseClient to LorreRel billing. It is registered as the
 * PurchasesUpdatedListener, so every purchase flow result arrives in onPurchasesUpdated.
 */
public class OneStoreBilling implements LorreRelBillingInterface, PurchasesUpdatedListener {
    /**
     * Tag for the android Log calls; other messages go through LorreRelLog.
     */
    final String TAG = OneStoreBilling.class.getSimpleName();

    private Activity activity;
    private OneStoreAuthHelper authHelper;
    /**
     * Stays null if the constructor returns early and is set to null by onDestroy; the instanceof
     * guards elsewhere are false for null, so they treat both cases as not initialized.
     */
    PurchaseClient purchaseClient;
    /**
     * Converted view of productDetailsList, rebuilt by getDetails only when its size differs from
     * the store list.
     */
    private LorreRelPurchaseDetailList detailList;
    /**
     * Set to true only when a setup succeeds and set to false on service disconnect;
     * runWhenConnected and purchase decide from it whether a connection must be started first.
     */
    private boolean connected;
    /**
     * Holds a server-side 405 error across the asynchronous consume, so that sendChargeInfo
     * reports this error instead of success and then clears it.
     */
    private LorreRelError pendingError;
    /**
     * Purchase tokens whose consume has been requested; created lazily in consumePurchase, and a
     * token is removed only when a successful consume response carries the same token.
     */
    private Set consumingTokens;
    /** The product of the latest purchase flow; a flow's result for another product is not sent. */
    private String requestedProductId;


    /**
     * Without both required classes the constructor returns right after the warning, and every
     * field stays null.
     */
    public OneStoreBilling(Activity activity, String key, LorreRelPurchaseListener purchaseListener) {
        super();

        if ( !LorreRelUtils.hasClass("io.lorrerel.billing.onestore.Security") || !LorreRelUtils.hasClass("com.gaa.sdk.iap.PurchaseClient")) {
            LorreRelLog.w("Not found Onestore library. Did you import AAR? or using external payment?");
            LorreRel.getInstance().safetyToast("Not found Onestore library. Did you import a billing-onestore.arr file?");
            return;
        }

        Logger.setLogLevel(2);

        this.activity = activity;
        this.purchaseListener = purchaseListener;
        authHelper = new OneStoreAuthHelper(activity);
        // The client reports every purchase flow result to this object; the same base64 key is
        // also handed to Security below for signature checks.
        purchaseClient = PurchaseClient.newBuilder(this.activity).setListener(this).setBase64PublicKey(key).build();
        detailList = new LorreRelPurchaseDetailList();

        Security.setPublicKey(key);

        LorreRelLog.d("startConnection");
        // The callback runs only after a successful setup; a failed setup goes to handleErrorCode2
        // instead.
        startConnection(new Runnable() {
            @Override
            public void run() {
                onPurchaseClientSetupFinished();
                LorreRelLog.d("Setup successful. Querying inventory.");

                ArrayList<String> productsList = new ArrayList<String>();

                // Product ids are the store item ids from the LorreRel initialize data. Unlike
                // getDetailsAsync, this path does not null-check the chain.
                List<InitializeV2Query.One> oneList = LorreRel.getInstance().initializeData.initializeV2().itemlist().one();
                for (InitializeV2Query.One one : oneList) {
                    productsList.add(one.store_item_id());
                }

                LorreRelLog.d("productsList - " + productsList.toString());

                // Only a successful response is handled. An empty list is reported as error 5000,
                // a non-empty one is cached and followed by an inventory query, and a failed
                // result produces no callback to the listener.
                queryProductDetails(productsList, "inapp", new ProductDetailsListener() {
                    @Override
                    public void onProductDetailsResponse(IapResult iapResult, List<ProductDetail> productDetails) {
                        if (iapResult.isSuccess()) {
                            if (productDetails.isEmpty()) {
                                if (purchaseListener != null)
                                    purchaseListener.onFailure(new LorreRelError(5000, "PurchaseClient is not initialized"));
                            } else {
                                // The response is copied into a list owned by this object, which
                                // getDetails and the price lookups read later.
                                productDetailsList = new ArrayList<ProductDetail>(productDetails);
                                queryInventory();
                                LorreRelLog.d(productDetailsList.toString());
                            }
                        }
                    }
                });
            }
        });


    }


    /**
     * Plain message dialog whose OK button only dismisses it.
     */
    private void showAlert(CharSequence message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
    }

    /**
     * Looks up the price and currency for the purchased product in the cached details, wraps the
     * store receipt fields in JSON, decodes the developer payload written by purchase(), and
     * submits everything to LorreRel.doPurchase. Server success leads to consumption; a failure
     * other than 405 is passed to the listener, and the purchase stays unconsumed.
     */
    private void sendPurchaseToServer(final PurchaseData purchaseData) {
                    LorreRelLog.d("getDeveloperPayload : " + purchaseData.getDeveloperPayload());

        // Defaults that are sent when the product is not in the cache or the lookup throws.
        String currency = "";
        double price = 0.0;
        try {
            boolean hasDetails = false;

            // getDetails is called for its side effect as well: it rebuilds detailList from
            // productDetailsList when their sizes differ.
            if (getDetails() != null && productDetailsList != null) {
                for (ProductDetail details : productDetailsList) {
                    if (details.getProductId().equals(purchaseData.getProductId())) {
                        hasDetails = true;
                        currency = details.getPriceCurrencyCode();
                        // The currency is assigned before the price is parsed. If getPrice returns
                        // a non-numeric string, NumberFormatException reaches the outer catch, so
                        // the currency found here is kept and the price stays 0.0.
                        price = Double.parseDouble(details.getPrice());
                        break;
                    }
                }
            }
            // A missing product is only logged; the purchase is still sent with an empty currency
            // and a price of 0.0.
            if(!hasDetails) {
                try {
                    LorreRelLog.e("[doPurchase] Not found in inventory");
                    BillingLogger.log("billing-onestore", "[doPurchase] Not found in inventory");
                } catch (Exception e) {
                    LorreRelLog.e("[doPurchase] Not found in inventory");
                }
            }
        } catch (Exception e) {
            LorreRelLog.e("doPurchase error", e);
            try {
                BillingLogger.log("billing-onestore", "[doPurchase] error - " + e.getMessage());
            } catch (Exception ee) {
                LorreRelLog.e("[doPurchase] error - " + ee.getMessage());
            }
		}

      	// A JSONException is swallowed, and the keys added before the failing put stay in the
      	// object.
      	JSONObject purchaseJson = new JSONObject();
        try {
            purchaseJson.put("signature", purchaseData.getSignature());
            purchaseJson.put("purchaseToken", purchaseData.getPurchaseToken());
            purchaseJson.put("originPurchaseData", purchaseData.getOriginalJson());
            purchaseJson.put("recurringState", purchaseData.getRecurringState());
            purchaseJson.put("purchaseState", purchaseData.getPurchaseState());
        } catch (JSONException e) {
        }

        // Parses the payload string that purchase() built with PurchasePayload.toJson, recovering
        // the unique, server and player ids and the etc value.
        PurchasePayload purchasePayload = new PurchasePayload(purchaseData.getDeveloperPayload());
        JSONObject extra = purchasePayload.buildExtra(purchaseJson);
        LorreRelLog.d("getUniqueId : " + purchasePayload.getUniqueId());
        LorreRelLog.d("getServerId : " + purchasePayload.getServerId());
        LorreRelLog.d("getPlayerId : " + purchasePayload.getPlayerId());
        LorreRelLog.d("getEtc: " + purchasePayload.getEtc());

        // 구매 정보와 함께 서버에 구매 진행
        LorreRel.getInstance().doPurchase(
                StoreType.ONE,
                purchasePayload.getUniqueId(), // unique id
                purchaseData.getPackageName(),
                purchaseData.getProductId(),
                purchaseData.getOriginalJson(),
                "",
                currency,
                price,
                6, // one store is 6
                extra.toString(),
                new LorreRelListener() {
                    // The server accepted the purchase, so it is consumed; the consume completion
                    // later reports success through sendChargeInfo.
                    @Override
                    public void onSuccess(Object result) {
                        String token = (String) result;

                        // 서버에서 정상적으로 처리되었으니 인앱 아이템 소비, 클라이언트의 구매기록을 삭제하여 다시금 동일 상품을 구매할 수 있도록 처리한다.
                        consumePurchase(purchaseData);
                    }

                    @Override
                    public void onFailure(LorreRelError e) {
                        // With 405 the purchase is still consumed so it does not stay owned on the
                        // device, but the error is saved so that the consume completion reports it
                        // instead of success.
                        if (e.getCode() == 405) {
                            // provide item failed in server side.
                            LorreRelLog.i("provide item was failed in server. Consume the purchase in client because of processing it in server.");
                            pendingError = new LorreRelError(e.getCode(), e.getMessage());
                            consumePurchase(purchaseData);
                        } else {
                            // For any other server error the purchase is not consumed and stays in
                            // the store's owned list.
                            if (purchaseListener != null)
                                purchaseListener.onFailure(e);
                        }
                    }
                }
        );
    }

    /**
     * When not connected, the action is queued behind a new connection attempt. It runs only if
     * that setup succeeds; on failure the action is dropped and handleErrorCode2 handles the
     * result.
     */
    private void runWhenConnected(final Runnable action) {
        if (connected) {
            action.run();
        } else {
            // otherwise, start connection and then execute
            startConnection(action);
        }
    }

    /**
     * Maps store response codes: 10 opens the login prompt, 11 starts the update or install flow,
     * 1 reports a cancel, and any other code is reported as LorreRel error 5000.
     */
    private void handleErrorCode2(final IapResult result) {
        if (result.getResponseCode() == 10) {
            Log.w(TAG, "handleErrorCode() RESULT_NEED_LOGIN");

            // A null callback means nothing is retried after a successful login.
            loadLoginFlow2( null );
        }
        else if (result.getResponseCode() == 11) {
            Log.w(TAG, "handleErrorCode() RESULT_NEED_UPDATE");

            launchUpdateOrInstall2(new IapResultListener() {
                @Override
                public void onResponse(IapResult result) {
                    if (result.isSuccess()) {
                        // After a successful update or install the client reconnects and queries
                        // owned purchases again.
                        startConnection(new Runnable(){
                            @Override
                            public void run() {
                                onPurchaseClientSetupFinished();
                                queryInventory();
                            }
                        });
                    } else {
                        Log.w(TAG, "launchUpdateOrInstall() got an error response code: " + result.getResponseCode());
                    }
                }
            });
        }
        else if (result.getResponseCode() == 1) {
            if (purchaseListener != null)
                purchaseListener.onCancel();
        }
        else {
            // Any other code is reported as LorreRel error 5000, with the store message and code,
            // e.g. "msg(3)".
            String errorMessage = result.getMessage() + "(" + result.getResponseCode() + ")";
            LorreRelLog.e("handleErrorCode() error: " + errorMessage);
            if (purchaseListener != null)
                purchaseListener.onFailure(new LorreRelError(5000, errorMessage));
        }
    }

    /**
     * Shows a confirm dialog, and only its positive button starts the ONE store login; the
     * negative button just dismisses it. The callback runs only when the sign-in succeeds.
     */
    private void loadLoginFlow2(final Runnable successCallback) {
        LorreRelLog.d("loadLoginFlow()");

        if( LorreRel.getInstance().getApplicationContext() == null ) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        if (!(purchaseClient instanceof PurchaseClient)) {
            LorreRelLog.d("PurchaseClient is not initialized");
            return;
        }


        // The dialog is posted to the UI thread by showDialog, so this call may come from any
        // thread.
        showDialog(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.NEED_LOGIN), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                launchLoginFlow2(new OnAuthListener() {
                    @Override
                    public void onResponse(SignInResult result) {
                        if (result.isSuccessful()) {
                            if (successCallback != null)
                                successCallback.run();
                        }
                        else {
                            Log.w(TAG, "launchLoginFlow() got an error response code: " + result.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the cached detailList when it has as many entries as productDetailsList, for example
     * 3 and 3, even if the products differ; otherwise it rebuilds the list. When
     * productDetailsList is still null, detailList is returned as it is.
     */
    @Override
    public LorreRelPurchaseDetailList getDetails() {
        // The missing connection is only logged, and execution continues.
        if (!connected)
            LorreRelLog.w("one store is not standby yet. return will null");

        if (productDetailsList != null) {
            LorreRelLog.i("inventory - " + productDetailsList.toString());
            // Size equality is the only cache check.
            if(productDetailsList.size() == detailList.size()) {
                LorreRelLog.i("old detailList - " + detailList.toString());
                return detailList;
            }

            detailList.clear();
            for (ProductDetail item : productDetailsList) {
                detailList.add(new LorreRelPurchaseDetailList.Detail(
                        item.getProductId(),
                        item.getType(),
                        item.getPrice(),
                        item.getTitle(),
                        item.getPriceCurrencyCode()));
            }
            LorreRelLog.i("new detailList - " + detailList.toString());
        }
        return detailList;
    }


    /**
     * Checks the client and each link of the initialize data chain, failing with -90 through -96
     * on the first missing piece and -99 on any exception, then fetches product details and
     * delivers getDetails() to the listener.
     */
    @Override
    public void getDetailsAsync(LorreRelListener listener) {
        if (listener == null) {
            LorreRelLog.e("listener is required.");
            return;
        }

        if (!(purchaseClient instanceof PurchaseClient)) {
            listener.onFailure(new LorreRelError(-90, "mPurchaseClient is null"));
            return;
        }

        try {
            if (!LorreRel.getInstance().isReady()) {
                listener.onFailure(new LorreRelError(-91, "LorreRel is not ready."));
                return;
            }
            if (LorreRel.getInstance().initializeData == null) {
                listener.onFailure(new LorreRelError(-92, "initializeData is null."));
                return;
            }
            if (LorreRel.getInstance().initializeData.initializeV2()  == null) {
                listener.onFailure(new LorreRelError(-93, "initializeData.initializeV2() is null."));
                return;
            }
            if (LorreRel.getInstance().initializeData.initializeV2().itemlist()  == null) {
                listener.onFailure(new LorreRelError(-94, "initializeData.initializeV2().itemlist() is null."));
                return;
            }
            if (LorreRel.getInstance().initializeData.initializeV2().itemlist().one() == null) {
                listener.onFailure(new LorreRelError(-95, "initializeData.initializeV2().itemlist().one() is null."));
                return;
            }

            ArrayList<String> productLists = new ArrayList<String>();

            List<InitializeV2Query.One> oneList = LorreRel.getInstance().initializeData.initializeV2().itemlist().one();
            for (InitializeV2Query.One one : oneList) {
                productLists.add(one.store_item_id());
            }

            LorreRelLog.d("productLists - "+productLists.toString());

            if(productLists.isEmpty()) {
                listener.onFailure(new LorreRelError(-96, "productLists is empty."));
                return ;
            }

            // Only a non-empty success reaches the given listener. An empty list is reported to
            // purchaseListener, and a failed result produces no callback.
            queryProductDetails(productLists, "inapp", new ProductDetailsListener() {
                @Override
                public void onProductDetailsResponse(IapResult iapResult, List<ProductDetail> productDetails) {
                    if (iapResult.isSuccess()) {
                        if (productDetails.isEmpty()) {
                            if (purchaseListener != null)
                                purchaseListener.onFailure(new LorreRelError(5000, "PurchaseClient is not initialized"));
                        } else {
                            productDetailsList = new ArrayList<ProductDetail>(productDetails);
                            LorreRelLog.d(productDetailsList.toString());
                            listener.onSuccess(getDetails());
                        }
                    }
                }
            });
        } catch (Exception e) {
            LorreRelLog.e("query productLists error!", e);
            listener.onFailure(new LorreRelError(-99, "query error. please check the log. "+e.getMessage()));
        }
    }


    /**
     * The dialog is built on the activity's UI thread; the cancel button has no listener and only
     * dismisses it.
     */
    public void showDialog(final String message, final DialogInterface.OnClickListener listener) {
        if( LorreRel.getInstance().getApplicationContext() == null ) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.CONFIRM), listener)
                        .setNegativeButton(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.CANCEL), null)
                        .create()
                        .show();
            }
        });
    }


    /**
     * Consumes a purchase at most once per token while a consume is pending. For example, two
     * server successes for token T: the first adds T and calls consumeAsync, and the second finds
     * T in the set and returns.
     */
    public void consumePurchase(final PurchaseData purchaseData){
        if (consumingTokens == null) {
            consumingTokens = new HashSet();
        }
        else if (consumingTokens.contains(purchaseData.getPurchaseToken())) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }

        // The token is recorded before connecting, so a repeat call made while the connection is
        // being set up is skipped too.
        consumingTokens.add(purchaseData.getPurchaseToken());

        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                LorreRelLog.d("consumeAsync");
                final ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseData(purchaseData)
                        .build();

                purchaseClient.consumeAsync(consumeParams, new ConsumeListener() {
                    @Override
                    public void onConsumeResponse(IapResult iapResult, PurchaseData consumedData) {
                        if (iapResult.isSuccess()) {
                            // Only a response for this same token clears it and continues to
                            // sendChargeInfo; a mismatch shows an alert and leaves the token in
                            // the set.
                            if (consumedData.getPurchaseToken().equals(purchaseData.getPurchaseToken())) {
                                consumingTokens.remove(purchaseData.getPurchaseToken());
                                handleConsumeResult(consumedData, iapResult);
                            } else {
                                showMessage("purchaseToken not equal");
                            }
                        } else {
                            // On a failed consume the token stays in consumingTokens, so later
                            // consumePurchase calls for it on this instance return early.
                            handleErrorCode2(iapResult);
                        }
                    }
                });
            }
        });
    }


    /**
     * Checks each purchase's signature against the public key set in the constructor. Valid
     * purchases are sent to the server only if they match the product of the latest purchase()
     * call, and each invalid one produces a separate 5000 failure.
     */
    public void handlePurchasesUpdated(List<PurchaseData> purchases) {
        if( LorreRel.getInstance().getApplicationContext() == null ) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        for (PurchaseData purchase : purchases) {
            if (Security.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())) {
                // If the product "a" was requested and the list holds "a" and "b", only "a" is
                // sent and "b" is ignored here. When requestedProductId is null, equals is false
                // and nothing is sent.
                if (purchase.getProductId().equals(requestedProductId)) {
                    Log.d(TAG, "doPurchaseUpdated() - doPurchase: " + purchase.toString());
                    sendPurchaseToServer(purchase);
                }
            } else {
                if (purchaseListener != null) {
                    purchaseListener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.INVALID_SIGNATURE)));
                }
            }
        }
    }

    // region LorreRel Interface overrides
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LorreRelLog.d("onActivityResult resultCode " + resultCode);
    }

    /**
     * Ends the store connection and drops the client, so later guarded calls report it as not
     * initialized; the connected flag is left unchanged.
     */
    @Override
    public void onDestroy() {
        LorreRelLog.d("onDestroy");
        if (purchaseClient != null) {
            purchaseClient.endConnection();
            purchaseClient = null;
        }
    }

    @Override
    public void setBilling(boolean b) {

    }

    @Override
    public boolean isBilling() {
        return false;
    }

    /**
     * Refreshes owned purchases; the results are only logged, by InventoryQueryCallback.
     */
    @Override
    public void queryPurchases() {
        queryInventory();
    }

    @Override
    public void setAuthCode(String authCode) {

    }

    /**
     * Encodes the ids into the developer payload and launches the ONE store flow. The result
     * arrives later through onPurchasesUpdated, not from this method.
     */
    @Override
    public void purchase(String productID, final String uniqueId, final String serverId, final String playerId, final String etc) {
        Log.d(TAG, "purchase() - productId:"+productID+ " uniqueId: "+uniqueId);

        if( LorreRel.getInstance().getApplicationContext() == null ) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        if (!(purchaseClient instanceof PurchaseClient)) {
            LorreRelLog.d("PurchaseClient is not initialized");
            if (purchaseListener != null)
                purchaseListener.onFailure(new LorreRelError(5000, "PurchaseClient is not initialized"));
            return;
        }

        // Unlike the other store calls, a purchase does not start a connection on demand; it fails
        // at once with 5005.
        if (!connected) {
            if (purchaseListener != null) {
                purchaseListener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.NOT_READY)));
            }
            LorreRelLog.w("one store is not standby yet. ignore");
            return;
        }


        // Must be set before the flow starts, because handlePurchasesUpdated forwards only
        // purchases for this product; a later purchase() call replaces it.
        requestedProductId = productID;
        PurchasePayload purchasePayload = new PurchasePayload(uniqueId, serverId, playerId, etc);
        final String developerPayload = purchasePayload.toJson();
        LorreRelLog.d("LorreRelPurchaseExtraBuilder built value - "+developerPayload);

        // Called before each purchase flow is launched.
        Security.prepare();

        // The flow is sent with an empty product name, promotions disabled and the player id as
        // the game user id.
        launchPurchaseFlow(PurchaseFlowParams.newBuilder()
                .setProductId(productID)
                .setProductType("inapp")
                .setDeveloperPayload(developerPayload)
                .setProductName("")
                .setGameUserId(playerId)
                .setPromotionApplicable(false)
                .build()
        );
    }

    @Override
    public void setPurchaseVoidedListener(LorreRelPurchaseListener listener) {

    }

    @Override
    public void purchaseVoided(String storeType, String receipt) {

    }


    // endregion

    // region PurchasesUpdatedListener implementations
    @Override
    public void onPurchasesUpdated(IapResult iapResult, List<PurchaseData> purchases) {
        // Entry point for every purchase flow result, since this object is the client's listener.
        if (iapResult.isSuccess()) {
            handlePurchasesUpdated(purchases);
        } else {
            // handle error
            handleErrorCode2(iapResult);
        }
    }

    // endregion

    public void launchLoginFlow2(OnAuthListener listener) {
        // Delegates to the auth helper built in the constructor; the result comes back through the
        // listener.
        authHelper.launchLoginFlow(listener);
    }

    public void launchPurchaseFlow(final PurchaseFlowParams params) {
        LorreRelLog.e("launchPurchaseFlow");
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // Runs on whatever thread delivered the setup callback when a connection had to be
                // started first.
                purchaseClient.launchPurchaseFlow(activity, params);
            }
        });
    }

    /**
     * Reports through the listener; handleErrorCode2 reconnects on success.
     */
    public void launchUpdateOrInstall2(IapResultListener listener) {
        purchaseClient.launchUpdateOrInstallFlow(activity, listener);
    }

    /**
     * consumePurchase calls this only after a successful consume, so it goes on to sendChargeInfo.
     */
    public void handleConsumeResult(final PurchaseData purchaseData, IapResult iapResult) {
        if (iapResult.isSuccess()) {
            sendChargeInfo(purchaseData);
        } else {
            purchaseListener.onFailure(new LorreRelError(-90, "consume is failed"));
        }
    }

    public void showMessage(String message) {
        showAlert(message);
    }

    public void onPurchaseClientSetupFinished() {
        LorreRelLog.d("onPurchaseClientSetupFinished");
    }

    /**
     * Runs the product detail query after making sure the client is connected; the response goes
     * straight to the given listener.
     */
    public void queryProductDetails(final List<String> productIds, final String productType,
                                     final ProductDetailsListener listener) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                final ProductDetailsParams productDetailsParams = ProductDetailsParams.newBuilder()
                        .setProductIdList(productIds)
                        .setProductType(productType)
                        .build();
                purchaseClient.queryProductDetailsAsync(productDetailsParams, listener);
            }
        });
    }

    /**
     * Latest non-empty product details from the store, null until the first successful query; used
     * for price, currency and title lookups.
     */
    private List<ProductDetail> productDetailsList;

    /**
     * Gathers owned in-app purchases into a list that the callback then logs. Purchases found here
     * are neither sent to the server nor consumed.
     */
    public void queryInventory() {
        final List<PurchaseData> purchases = new ArrayList<>();

        final long startTime = System.currentTimeMillis();

        final Runnable onComplete = new InventoryQueryCallback(this, startTime, purchases);
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                purchaseClient.queryPurchasesAsync("inapp", new QueryPurchasesListener() {
                    @Override
                    public void onPurchasesResponse(
                            IapResult result, List<PurchaseData> purchaseList) {
                        Log.i(TAG, "INAPP - Querying purchases elapsed time: "
                                + (System.currentTimeMillis() - startTime) + "ms");
                        if (result.isSuccess()) {
                            // On failure the list stays empty, so the callback only logs that
                            // there are no purchases.
                            purchases.addAll(purchaseList);
                        } else {
                            Log.w(TAG, "INAPP - queryPurchasesAsync() got an error response code: "
                                    + result.getResponseCode());
                        }
                        // Runs on both the success and the failure path, so each query ends with
                        // exactly one callback.
                        onComplete.run();
                    }
                });
            }
        });
    }
    /**
     * Receives the final success, failure or cancel for purchases; every use checks it for null
     * except handleConsumeResult's failure branch.
     */
    private LorreRelPurchaseListener purchaseListener;

    // Runs once the in-app purchase query has finished.
    final static class InventoryQueryCallback implements Runnable {
        /**
         * Kept only for the constructor; run does not read it.
         */
        private final long startTime;
        private final List<PurchaseData> purchases;
        private final OneStoreBilling billing;

        private InventoryQueryCallback(OneStoreBilling billing, long startTime, List<PurchaseData> purchases) {
            this.billing = billing;
            this.startTime = startTime;
            this.purchases = purchases;
        }

        /**
         * Logs each collected purchase, or a single line when there are none.
         */
        public final void run() {
            if( purchases == null || purchases.isEmpty() ) {
                LorreRelLog.d("no doPurchase");
            } else {
                LorreRelLog.d("handlePurchasesUpdated");

                for (int i = 0; i < purchases.size(); i++) {
                    PurchaseData doPurchase = purchases.get(i);

                    LorreRelLog.d("doPurchase item - "+doPurchase.toString());
                }
            }

        }
    }

    /**
     * Builds the LorreRelPurchaseInfo from the store data, the cached product details and the
     * decoded payload, then reports success or, if a 405 was saved, that error instead.
     */
    private void sendChargeInfo(PurchaseData purchaseData) {
        // Returning early when the listener is null also leaves any pendingError set, so the next
        // completed consume reports it.
        if (purchaseData == null || purchaseListener == null)
            return; // 구매 정보가 null이면 안되고, 구매 결과 수신 객체가 null이면 안됨.

        String currency = "";
        String productName = "";
        String price = "";

        // Fields not found in the cache stay empty strings; an exception during the lookup is
        // logged and the info is still sent.
        try {
            if (getDetails() != null && productDetailsList != null) {
                for (ProductDetail details : productDetailsList) {
                    if (details.getProductId().equals(purchaseData.getProductId())) {
                        currency = details.getPriceCurrencyCode();
                        productName = details.getTitle();
                        price = details.getPrice();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LorreRelLog.e("sendChargeInfo error", e);
        }


        PurchasePayload purchasePayload = new PurchasePayload(purchaseData.getDeveloperPayload());

        // 구매정보를 담아둠
        LorreRelPurchaseInfo purchaseInfo = new LorreRelPurchaseInfo(purchasePayload.getUniqueId(), purchaseData.getSignature(), purchaseData.getOriginalJson());
        purchaseInfo.setOrderId(purchaseData.getOrderId());
        purchaseInfo.setCurrency(currency);
        purchaseInfo.setProductName(productName);
        purchaseInfo.setPrice(price);
        purchaseInfo.setProductId(purchaseData.getProductId());
        purchaseInfo.setServerId(purchasePayload.getServerId());
        purchaseInfo.setPlayerId(purchasePayload.getPlayerId());
        purchaseInfo.setEtc(purchasePayload.getEtc());

        // The saved error is reported once and then cleared. For example, a server 405 followed by
        // a successful consume calls onFailure, and the next purchase's consume calls onSuccess
        // again.
        if (pendingError != null) {
            purchaseListener.onFailure(pendingError);
            pendingError = null;
        } else {
            purchaseListener.onSuccess(purchaseInfo);
        }
    }

    /**
     * Each call registers a new state listener with the client. A successful setup sets connected
     * and runs the runnable; a failed one is handed to handleErrorCode2 after 300 ms.
     */
    public void startConnection(final Runnable runnable){

        purchaseClient.startConnection(new PurchaseClientStateListener() {
            @Override
            public void onServiceDisconnected() {
                // After a disconnect, the next runWhenConnected call reconnects before it runs its
                // action.
                connected = false;
            }

            @Override
            public void onSetupFinished(IapResult result) {
                if (result.isSuccess()) {
                    connected = true;
                    if(runnable != null) {
                        runnable.run();
                    }
                } else {
                    // new Handler() binds to the looper of the thread that delivers this callback,
                    // so that thread needs a Looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleErrorCode2(result);
                        }
                    }, 300);
                }
            }
        });

    }
}

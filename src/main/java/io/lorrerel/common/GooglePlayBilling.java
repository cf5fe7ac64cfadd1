/*
 * Connects the SDK's purchase interface to a Google Play billing manager. When setup completes,
 * the products listed in the SDK's initialize data are queried into productDetailsList, the store
 * is marked ready, and earlier purchases are restored. A request from purchase or purchaseVoided
 * goes through purchaseInternal. That method first looks for an unhandled purchase of the same
 * product; if there is none, it saves a payload and launches the billing flow. Each purchase that
 * returns through onPurchasesProcessed is priced from the cached details and sent to the LorreRel
 * server by handlePurchase. On server success, or on error 405, the purchase is consumed or
 * acknowledged, and handleAckOrConsumeResult reports to a listener. The billing flag, offerId,
 * voidedId and pendingError are shared by all these callbacks, and either the voided id or the
 * normal path decides which of the two listeners hears a result.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import billing.BillingManager;

/**
 * Google Play implementation of LorreRelBillingInterface. It tracks one purchase at a time through
 * billing, offerId and voidedId. The ids given to purchase() are kept in shared preferences under
 * keyPrefix + product id until the consume or acknowledge succeeds.
 */
public class GooglePlayBilling implements LorreRelBillingInterface {

    private Activity activity;
    private LorreRelPurchaseListener purchaseListener;
    private LorreRelPurchaseListener purchaseVoidedListener;
    private BillingManager billingManager;
    /**
     * Passed to BillingManager in the constructor, so every setup, purchase, consume and
     * acknowledge callback comes in through this handler.
     */
    private final BillingEventHandler eventHandler; // BillingListener 구현체
    /**
     * Prefix of the preference key in the "name_gamepotcommon" store that holds the request
     * payload, e.g. product "gem_100" is stored under "iap_gem_100".
     */
    private final String keyPrefix = "iap_";
    /**
     * Raw list of ProductDetails, replaced as a whole by each successful product query and null
     * before the first one. Lookups here match on d() against the purchase's first product id.
     */
    private List productDetailsList;
    /**
     * Set true only after a successful product query and never set back to false here.
     * purchaseInternal refuses to start while it is false.
     */
    private boolean storeReady = false;
    /**
     * Set true when a flow is launched or a purchase is handed to handlePurchase. Cleared on
     * errors and after the consume or acknowledge result arrives.
     */
    private boolean billing = false;
    /**
     * Non-empty only after purchaseVoided, since purchase() sets it to "". notifyFailure and the
     * error paths use it to pick purchaseVoidedListener over purchaseListener.
     */
    private String voidedId;
    /**
     * Holds a server error 405 while the purchase is still consumed or acknowledged.
     * sendPurchaseInfo then reports it as a failure in place of the success and clears it.
     */
    private LorreRelError pendingError;
    /**
     * Subscription offer chosen in purchase(), matched against an offer's b() or d(). An empty
     * value selects the first offer, and it is reset to "" when a flow ends.
     */
    private String offerId = "";

    /**
     * Receives the BillingManager callbacks and writes their outcome back into the outer class's
     * fields and listeners.
     */
    private class BillingEventHandler implements BillingManager.BillingListener {

        @Override
        public void onSetupComplete() {
            // 결제 서비스 준비 후 상품 목록을 조회하고,
            // 처리되지 않은 구매 내역이 있을 수 있으니 구매 내역을 한 번 조회합니다.
            LorreRelLog.d("onBillingClientSetupFinished");

            // Any exception here, such as a null step in the initialize data chain, is only
            // logged; the store then stays not ready until getDetailsAsync succeeds.
            try {

                // InitializeV2 에서 상품목록 조회
                List<String> skuList = new ArrayList<>();
                // The raw item list is cast to Google entries, and each store_item_id becomes one
                // product id to query, in list order.
                for (InitializeV2Query.Google googleSku : (List<InitializeV2Query.Google>) LorreRel.getInstance().initializeData.initializeV2().itemlist().google()) {
                    skuList.add(googleSku.store_item_id());
                }
                LorreRelLog.d("skuList - " + skuList.toString());

                // 전체 상품 조회
                billingManager.queryAllProducts(skuList, new BillingManager.ProductQueryCallback() {
                    @Override
                    public void onProductsQueried(BillingResult result, List productList) {
                        // c() and a() are read only for logging and for the success test below,
                        // where c() equal to 0 with a non-null list is the only case accepted.
                        int responseCode = result.c();
                        String debugMessage = result.a();
                        LorreRelLog.i("queryAllProductDetailsAsync response: " + responseCode + ", " + debugMessage
                                + ", product count: " + (productList != null ? productList.size() : 0));

                        // 쿼리 완료 AND 모든 상품이 로드됨
                        if (result.c() == 0 && productList != null) {
                            // The list is copied, so the cache does not share storage with the
                            // list owned by the callback.
                            productDetailsList = new ArrayList<>(productList);
                            LorreRelLog.d("Merged inventory: " + productDetailsList.toString());
                            // The cache and the ready flag are set before restorePurchases,
                            // because the restored purchases reach onPurchasesProcessed and
                            // handlePurchase, which look up product type and price in this cache.
                            storeReady = true;

                            // 필요 시 바로 복원 처리를 이어감
                            billingManager.restorePurchases();
                        } else {
                            // On failure the previous cache and storeReady are left untouched, so
                            // a store that was already ready stays ready.
                            LorreRelLog.e("상품 쿼리 실패: " + responseCode + ", " + debugMessage);
                        }
                    }
                });
            } catch (Exception e) {
                LorreRelLog.e("query sku error!", e);
            }
        }

        /**
         * Reports a failed billing flow to the listener matching the current request and always
         * ends the flow by clearing billing and offerId.
         */
        @Override
        public void onPurchaseFlowError(BillingResult result) {
            LorreRelLog.d("onBillingError - " + result.c());

            // Without an application context no localized message can be built, so the flow state
            // is reset and no listener is called.
            if (LorreRel.getInstance().getApplicationContext() == null) {
                LorreRelLog.e("LorreRel SDK not initialized");
                billing = false;
                offerId = "";
                return;
            }

            // The routing below sits inside this check, so purchaseVoidedListener is reached only
            // when purchaseListener is also set.
            if (purchaseListener != null) {
                String errMessage = "";
                // Codes 1, 4, 7 and 8 map to their string keys. Any other code gets unknownError
                // with the code and message appended, e.g. code 3 with message "x" gives
                // "<unknownError> code(3), msg(x)".
                switch (result.c()) {
                    case 1:
                        errMessage = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.userCanceled);
                        break;
                    case 4:
                        errMessage = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.itemUnavailable);
                        break;
                    case 7:
                        errMessage = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.itemAlreadyOwned);
                        break;
                    case 8:
                        errMessage = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.itemNotOwned);
                        break;
                    default:
                        errMessage = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.unknownError) + " code(" + result.c() + "), msg(" + result.a() + ")";
                        break;
                }

                // 응답 코드 1은 사용자 취소
                if (!TextUtils.isEmpty(voidedId)) {
                    if (purchaseVoidedListener != null) {
                        if (result.c() == 1)
                            purchaseVoidedListener.onCancel();
                        else {
                            purchaseVoidedListener.onFailure(new LorreRelError(5000, errMessage));
                        }
                    }
                } else {
                    if (result.c() == 1)
                        purchaseListener.onCancel();
                    else
                        purchaseListener.onFailure(new LorreRelError(5000, errMessage));
                }
            }

            // The flag is reset after every branch, including when no listener exists.
            billing = false;
            offerId = "";
        }

        /**
         * Handles each purchase in the list on its own. type can be empty, in which case the
         * product type is resolved from the cached details per purchase.
         */
        @Override
        public void onPurchasesProcessed(List purchaseList, String type) {
            // 구매 또는 구매 내역 조회 후 전달되는 목록
            LorreRelLog.d("onPurchasesUpdated - type: " + type);

            // Without a context the whole list is dropped unhandled and billing is cleared; the
            // purchases remain with Google Play for a later restore.
            if (LorreRel.getInstance().getApplicationContext() == null) {
                LorreRelLog.e("LorreRel SDK not initialized");
                setBilling(false);
                return;
            }

            if (purchaseList == null) {
                LorreRelLog.e("purchaseList is null.");
                setBilling(false);
                return;
            }

            // Null entries are skipped, and the rest of the list is still processed.
            for (Purchase p : (List<Purchase>) purchaseList) {
                if (p == null) {
                    LorreRelLog.e("purchase in purchaseList was empty. continue...");
                    continue;
                }

                LorreRelLog.d("try consume - " + p);
                // 구매가 보류중인 경우
                if (p.d() == 2) {
                    LorreRelLog.w("Pending...");
                    setBilling(false);
                    if (purchaseListener != null)
                        purchaseListener.onFailure(new LorreRelError(5009, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.pendingMessage)));

                    continue;
                }

                // 구매 완료 상태가 아닌 경우
                if (p.d() != 1) {
                    LorreRelLog.w("purchase in purchaseList was not PURCHASED. continue...");
                    continue;
                }

                // A non-empty type argument takes precedence. Otherwise the first product id is
                // looked up in the cache, and a product missing there yields an empty type and a
                // 5000 failure.
                String resolvedProductType = !TextUtils.isEmpty(type) ? type : findProductType(p);
                if (TextUtils.isEmpty(resolvedProductType)) {
                    LorreRelLog.e("Unable to determine product type. Purchase will not be consumed: " + p.c());
                    notifyFailure(new LorreRelError(5000,
                            "Unable to determine the Google Play product type."));
                    setBilling(false);
                    continue;
                }

                // A subscription for which g() returns true is skipped without changing billing;
                // purchaseInternal applies the same test when it looks for unhandled purchases.
                if ("subs".equals(resolvedProductType) && p.g()) {
                    LorreRelLog.d("Subscription already acknowledged in onPurchasesUpdated, skipping: "
                            + p.c().get(0));
                    continue;
                }

                // The flag is set here as well because restored purchases reach handlePurchase
                // without going through purchaseInternal.
                billing = true;
                handlePurchase(p, resolvedProductType);
            }
        }

        /**
         * A consume result is always treated as "inapp", so sendPurchaseInfo prices it from the
         * one-time offer.
         */
        @Override
        public void onConsumeResult(Purchase purchase, BillingResult result) {
            LorreRelLog.d("Consumption finished. Purchase: " + purchase + ", result: " + result.c());
            handleAckOrConsumeResult(purchase, result, "consume", "inapp");
        }

        /**
         * An acknowledge result is always treated as "subs", so sendPurchaseInfo prices it from
         * the selected subscription offer.
         */
        @Override
        public void onAcknowledgeResult(Purchase purchase, BillingResult result) {
            LorreRelLog.d("Acknowledge finished. Purchase: " + purchase + ", result: " + result.c());
            handleAckOrConsumeResult(purchase, result, "acknowledge", "subs");
        }

        /**
         * Shared ending for consume and acknowledge; operation only labels logs and error text,
         * and productType chooses the pricing path.
         */
        private void handleAckOrConsumeResult(Purchase purchase, BillingResult result,
                                              String operation, String productType) {

            if (LorreRel.getInstance().getApplicationContext() == null) {
                LorreRelLog.e("LorreRel SDK not initialized");
                billing = false;
                offerId = "";
                return;
            }

            // 소진/승인 결과가 성공인 경우
            if (result.c() == 0) {
                // On success sendPurchaseInfo must run before the preference entry is removed,
                // because it reads the unique, server, player, etc and voided ids from that stored
                // payload.
                LorreRelLog.d(operation + " successful. Provisioning.");

                // 2. UI 다이얼로그 표시
                // 구매 리스너가 없을 때만 완료 다이얼로그를 띄움
                if (purchaseListener == null && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                                        .setMessage(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.purchaseCompleteMessage))
                                        .setPositiveButton(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.confirmButton), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create();

                                alertDialog.show();

                            } catch (Exception ex) {
                                // A failure to build or show the dialog is only logged and does
                                // not stop the purchase info from being delivered.
                                LorreRelLog.e("", ex);
                            }
                        }
                    });
                }

                // 3. 구매 정보를 리스너로 전달
                sendPurchaseInfo(purchase, productType);

                // 4. SharedPreferences에서 구매 이력 제거 (정리)
                // 로컬 pref 값 소거
                LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon",
                        keyPrefix + purchase.c().get(0));

            } else {
                // 소진/승인 결과가 실패인 경우
                String errMessage = operation + " error. code(" + result.c() + ")";
                // Failure uses code 5003, e.g. a consume result with c() of 6 gives "consume
                // error. code(6)". The stored payload is removed only on success, so it stays for
                // a later retry through restore.
                if (!TextUtils.isEmpty(voidedId)) {
                    if (purchaseVoidedListener != null) {
                        purchaseVoidedListener.onFailure(new LorreRelError(5003, errMessage));
                    }
                } else {
                    if (purchaseListener != null) {
                        purchaseListener.onFailure(new LorreRelError(5003, errMessage));
                    }
                }
            }
            // Both branches end here, so a failed consume or acknowledge also leaves billing false
            // and offerId empty.
            billing = false; // 결제 프로세스 종료
            offerId = "";
            LorreRelLog.d("End " + operation + " flow.");
        }
    }

    /**
     * Builds one JSON object per offer with basePlanId from a(), offerId from b() when non-null,
     * offerToken from d(), its pricing phases, and offerTags from c(). Null or empty input gives
     * an empty array.
     */
    private JSONArray toSubscriptionOffersJson(List<ProductDetails.SubscriptionOfferDetails> offerList) {
        if (offerList == null || offerList.isEmpty()) {
            return new JSONArray();
        }

        try {
            JSONArray offers = new JSONArray();

            for (ProductDetails.SubscriptionOfferDetails offerDetail : offerList) {
                JSONObject offerJson = new JSONObject();
                offerJson.put("basePlanId", offerDetail.a());
                if (offerDetail.b() != null) {
                    offerJson.put("offerId", offerDetail.b());
                }
                offerJson.put("offerToken", offerDetail.d());

                JSONArray pricingPhases = new JSONArray();
                // One phase object is added for each entry of e().a(), in list order, carrying the
                // six phase values under their key names.
                for (ProductDetails.PricingPhase pricingPhase : (List<ProductDetails.PricingPhase>) offerDetail.e().a()) {
                    JSONObject phaseJson = new JSONObject();
                    phaseJson.put("formattedPrice", pricingPhase.c());
                    phaseJson.put("priceAmountMicros", pricingPhase.d());
                    phaseJson.put("priceCurrencyCode", pricingPhase.e());
                    phaseJson.put("billingPeriod", pricingPhase.b());
                    phaseJson.put("billingCycleCount", pricingPhase.a());
                    phaseJson.put("recurrenceMode", pricingPhase.f());

                    pricingPhases.put(phaseJson);
                }

                offerJson.put("pricingPhases", pricingPhases);

                // offerTags is left out entirely, not written as an empty array, when c() is null
                // or empty.
                if (offerDetail.c() != null && !offerDetail.c().isEmpty()) {
                    offerJson.put("offerTags", new JSONArray(offerDetail.c()));
                }

                offers.put(offerJson);
            }

            return offers;
        } catch (JSONException ex) {
            LorreRelLog.e("Subscription offer JSON conversion error", ex);
        }

        return new JSONArray();
    }

    /**
     * The handler is created before the manager because the manager takes it as its listener.
     * Product loading starts later, from onSetupComplete.
     */
    public GooglePlayBilling(Activity activity, String key, LorreRelPurchaseListener listener) {
        this.activity = activity;
        this.purchaseListener = listener;

        // 1. 결제 이벤트 핸들러 생성
        this.eventHandler = new BillingEventHandler();

        // 2. BillingManager에 필요한 매개변수를 전달하며 생성
        this.billingManager = new BillingManager(activity, key, eventHandler);
    }

    /**
     * Loads the payload saved by purchaseInternal, prices the purchase from the cache, and sends
     * the receipt to the server. The server listener then consumes or acknowledges the purchase,
     * or reports the error.
     */
    private void handlePurchase(Purchase purchase, String productType) {
        LorreRelLog.d("purchase - " + purchase.b());
        LorreRelLog.d("signature - " + purchase.f());

        PurchasePayload tmpPayload = null;
        double price = 0.0;
        String priceCurrency = "";

        // Returning here skips the server call, so the purchase stays unconsumed and can reappear
        // on a later restore.
        if (LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            billing = false;
            offerId = "";
            return;
        }

        // When no payload was saved, for example for a purchase made before a reinstall, "" is
        // passed to PurchasePayload as it stands.
        String json = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon",
                keyPrefix + purchase.c().get(0), "");
        tmpPayload = new PurchasePayload(json);

        LorreRelLog.d("getUniqueId : " + tmpPayload.getUniqueId());
        LorreRelLog.d("getServerId : " + tmpPayload.getServerId());
        LorreRelLog.d("getPlayerId : " + tmpPayload.getPlayerId());
        LorreRelLog.d("getEtc: " + tmpPayload.getEtc());
        LorreRelLog.d("getVoidedId : " + tmpPayload.getVoidedId());

        try {
            boolean isFind = false;
            // A purchase matches a cached product only by its first product id; the first match
            // ends the search.
            if (productDetailsList != null) {
                for (ProductDetails inventory : (List<ProductDetails>) productDetailsList) {
                    if (inventory.d().equals(purchase.c().get(0))) {
                        if ("subs".equals(productType)) {
                            // During a restore offerId is usually "", so findSubscriptionOffer
                            // returns the first offer and the price comes from that offer's first
                            // phase.
                            ProductDetails.PricingPhase pricingPhase = findFirstPricingPhase(findSubscriptionOffer(inventory, offerId));
                            if (pricingPhase == null) {
                                LorreRelLog.w("No subscription pricing phase found: " + inventory.d());
                            } else {
                                priceCurrency = pricingPhase.e();
                                price = pricingPhase.d();
                            }
                        } else {
                            ProductDetails.OneTimePurchaseOfferDetails offerDetails = inventory.b();
                            if (offerDetails == null) {
                                LorreRelLog.w("No one-time purchase offer found: " + inventory.d());
                            } else {
                                priceCurrency = offerDetails.d();
                                price = offerDetails.c();
                            }
                        }

                        isFind = true;
                        break;
                    }
                }
            }

            // A product missing from the cache is only logged; the request still goes out with
            // price 0.0 and an empty currency.
            if (!isFind) {
                try {
                    LorreRelLog.e("[doPurchase] Not found in inventory");
                    BillingLogger.log("billing-google", "[doPurchase] Not found in inventory");
                } catch (Exception ex) {
                    LorreRelLog.e("[doPurchase] Not found in inventory");
                }
            }
        } catch (Exception e) {
            LorreRelLog.e("doPurchase error", e);
            try {
                BillingLogger.log("billing-google", "[doPurchase] error - " + e.getMessage());
            } catch (Exception ex) {
                LorreRelLog.e("[doPurchase] error - " + ex.getMessage());
            }
        }

        // Effectively final copy so the anonymous listener can read the payload.
        PurchasePayload finalTmpPayload = tmpPayload;
        // Server outcome: success consumes or acknowledges; 405 also consumes or acknowledges but
        // records the error; any other failure is reported and leaves the purchase and its stored
        // payload in place.
        LorreRelListener consumeListener = new LorreRelListener() {

            // extraData is not used; the product type alone decides between acknowledge for "subs"
            // and consume for everything else.
            public void consumeOrAcknowledge(String extraData) {
                if ("subs".equals(productType)) {
                    billingManager.acknowledgePurchase(purchase);
                } else {
                    billingManager.consumePurchase(purchase);
                }
            }

            @Override
            public void onFailure(LorreRelError error) {
                // pendingError is set before consuming, so when the consume result arrives
                // sendPurchaseInfo delivers this 405 error in place of a success.
                if (error.getCode() == 405) {
                    LorreRelLog.w("provide item was failed in server. Process the purchase in client because of processing it in server.");

                    pendingError = new LorreRelError(error.getCode(), error.getMessage());

                    if ("subs".equals(productType)) {
                        billingManager.acknowledgePurchase(purchase);
                    } else {
                        billingManager.consumePurchase(purchase);
                    }
                } else {

                    // 거래 실패.
                    // 실패했을 때도 voided 에 대한 처리를 해줘야 함.
                    if (!TextUtils.isEmpty(finalTmpPayload.getVoidedId())) {
                        if (purchaseVoidedListener != null)
                            purchaseVoidedListener.onFailure(error);
                    } else {
                        if (purchaseListener != null)
                            purchaseListener.onFailure(error);
                    }

                    billing = false;
                    offerId = "";
                }
            }

            @Override
            public void onSuccess(Object extraData) {
                consumeOrAcknowledge((String) extraData);
            }
        };

        // 수신 받은 영수증 정보를 LorreRel 서버에 전송하여 검증 및 인게임 아이템 지급 요청
        if (!TextUtils.isEmpty(tmpPayload.getVoidedId())) {
            // The voided call takes the voided id ahead of the unique id. The remaining arguments,
            // including the literals "" and 5, match the doPurchase call below.
            LorreRel.getInstance().doPurchaseVoided(
                    StoreType.GOOGLE,
                    tmpPayload.getVoidedId(),
                    tmpPayload.getUniqueId(),
                    purchase.f(),
                    (String) purchase.c().get(0),
                    purchase.b(),
                    "",
                    priceCurrency,
                    price,
                    5,
                    tmpPayload.getExtraPayload(),
                    consumeListener);
        } else {

            // Sends f(), b() and the first product id of the purchase, with the currency and price
            // resolved above, to the server for the normal path.
            LorreRel.getInstance().doPurchase(
                    StoreType.GOOGLE,
                    tmpPayload.getUniqueId(),
                    purchase.f(),
                    (String) purchase.c().get(0),
                    purchase.b(),
                    "",
                    priceCurrency,
                    price,
                    5,
                    tmpPayload.getExtraPayload(),
                    consumeListener);
        }
    }

    /**
     * Only the billing manager is released; cached products, listeners and flags remain as they
     * were.
     */
    @Override
    public void onDestroy() {
        LorreRelLog.d("onDestroy");

        billingManager.destroy();
    }

    /**
     * Ignored by this implementation.
     */
    @Override
    public void setAuthCode(String authCode) {
    }


    //  해당 게임이 구글플레이에서 판매하는 상품의 인벤토리 리스트
    @Override
    public LorreRelPurchaseDetailList getDetails() {

        // 스토어가 아직 준비되지 않은 경우,
        if (!storeReady) LorreRelLog.w("google store is not standby yet. return will null");

        // 상품정보를 담을 리스트
        LorreRelPurchaseDetailList detailList = new LorreRelPurchaseDetailList();

        // Returns an empty list when nothing has been queried. An exception part way through
        // returns the items added before it.
        try {
            // 쿼리한 상품목록이 있냐
            if (productDetailsList != null) {

                LorreRelLog.i("inventory - " + productDetailsList.toString());

                // 아이템명, 카테고리, 가격 등
                for (Object object : productDetailsList) {
                    ProductDetails inventory = (ProductDetails) object;

                    // Every type other than "inapp" is listed as a subscription with "", 0.0 and
                    // "" and its offers as JSON. One-time items take a(), c() and d() from b()
                    // with no offers.
                    if (!inventory.e().equals("inapp")) {
                        JSONArray subscriptionOffers = toSubscriptionOffersJson(inventory.f());
                        detailList.add(new LorreRelPurchaseDetailList.Detail(inventory.d(), inventory.e(), "", 0.0, "", inventory.g(), inventory.a(), subscriptionOffers));
                    } else {
                        detailList.add(new LorreRelPurchaseDetailList.Detail(inventory.d(), inventory.e(),
                                inventory.b().a(),
                                inventory.b().c(),
                                inventory.b().d(),
                                inventory.g(), inventory.a(), null));
                    }
                }

                LorreRelLog.i("new detailList - " + detailList.toString());
            }

        } catch (Exception e) {
            LorreRelLog.e("getDetails error occurs", e);
        }

        return detailList;
    }

    /**
     * Queries products again on every call and reports through listener, with a distinct negative
     * code for each reason it cannot start. A null listener is only logged.
     */
    @Override
    public void getDetailsAsync(LorreRelListener listener) {

        LorreRelLog.d("getDetailsAsync");

        if (listener == null) {
            LorreRelLog.e("listener is required.");
            return;
        }

        if (null == billingManager) {
            listener.onFailure(new LorreRelError(-90, "billingManager is null"));
            return;
        }

        // The initialize data chain is checked one step at a time, so each null gets its own code
        // from -91 to -95 before the chain is dereferenced.
        try {

            // LorreRel 준비 여부 확인
            if (!LorreRel.getInstance().isReady()) {
                // 게임팟 초기화 실패
                listener.onFailure(new LorreRelError(-91, "LorreRel is not ready."));
                return;
            }

            // initializeData 여부 확인
            if (LorreRel.getInstance().initializeData == null) {
                listener.onFailure(new LorreRelError(-92, "initializeData is null."));
                return;
            }

            // initializeData.initializeV2() 여부 확인
            if (LorreRel.getInstance().initializeData.initializeV2() == null) {
                listener.onFailure(new LorreRelError(-93, "initializeData.initializeV2() is null."));
                return;
            }

            // initializeData.initializeV2().itemlist() 여부 확인
            if (LorreRel.getInstance().initializeData.initializeV2().itemlist() == null) {
                listener.onFailure(new LorreRelError(-94, "initializeData.initializeV2().itemlist() is null."));
                return;
            }

            // initializeData.initializeV2().itemlist().google() 여부 확인
            if (LorreRel.getInstance().initializeData.initializeV2().itemlist().google() == null) {
                listener.onFailure(new LorreRelError(-95, "initializeData.initializeV2().itemlist().google() is null."));
                return;
            }

            // 구글 상품 ID 목록 생성
            List<String> skuList = new ArrayList<>();
            for (InitializeV2Query.Google item : (List<InitializeV2Query.Google>) LorreRel.getInstance().initializeData.initializeV2().itemlist().google()) {
                skuList.add(item.store_item_id());
            }

            LorreRelLog.d("skuList - " + skuList.toString());

            // 상품목록이 존재하지 않는다면
            if (skuList.isEmpty()) {
                // An item list with no Google entries fails with -96 without querying the store.
                listener.onFailure(new LorreRelError(-96, "skuList is empty."));
                return;
            }

            // 전체 상품 조회
            billingManager.queryAllProducts(skuList, new BillingManager.ProductQueryCallback() {
                // Uses the same success test as setup and also marks the store ready, but it does
                // not restore purchases; the listener receives a fresh getDetails() result.
                @Override
                public void onProductsQueried(BillingResult result, List productList) {

                    // 쿼리 완료 AND 모든 상품이 로드됨
                    if (result.c() == 0 && productList != null) {
                        productDetailsList = new ArrayList<>(productList);
                        LorreRelLog.d("병합된 inventory: " + productDetailsList.toString());
                        storeReady = true;

                        listener.onSuccess(getDetails());
                    } else {
                        // Any other outcome, including a null list with c() of 0, fails with -97.
                        listener.onFailure(new LorreRelError(-97, "query error. code: " + result.c()));
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while preparing or sending the query become -99 with their message
            // appended.
            LorreRelLog.e("query sku error!", e);
            listener.onFailure(new LorreRelError(-99, "query error. please check the log. " + e.getMessage()));
        }
    }

    @Override
    public boolean isBilling() {
        return billing;
    }

    /**
     * Public so callers can clear the flag themselves; nothing else is reset.
     */
    @Override
    public void setBilling(boolean isBilling) {
        billing = isBilling;
    }

    @Override
    public void setPurchaseVoidedListener(LorreRelPurchaseListener listener) {
        purchaseVoidedListener = listener;
    }

    /**
     * voidedId is set first, so purchaseInternal stores it in the payload and routes failures to
     * the voided listener. The ids are empty, and the cleared offerId selects the first
     * subscription offer.
     */
    @Override
    public void purchaseVoided(String voidedPurchaseId, String productId) {
        voidedId = voidedPurchaseId;
        offerId = "";
        purchaseInternal(productId, "", "", "", "");
    }

    /**
     * Delegates with an empty offerId, so a subscription uses its first offer.
     */
    @Override
    public void purchase(String productId, String uniqueId, String serverId, String playerId, String etc) {
        purchase(productId, uniqueId, serverId, playerId, etc, "");
    }

    /**
     * Clearing voidedId keeps an earlier voided request from redirecting this one, and a null
     * offerId is stored as "".
     */
    @Override
    public void purchase(String productId, String uniqueId, String serverId, String playerId, String etc, String offerId) {
        voidedId = "";
        this.offerId = (offerId == null) ? "" : offerId;
        purchaseInternal(productId, uniqueId, serverId, playerId, etc);
    }

    /**
     * Restores only when the manager's last response code is 0; otherwise the call does nothing
     * and reports nothing.
     */
    @Override
    public void queryPurchases() {

        if (billingManager != null && billingManager.getLastResponseCode() == 0) {
            billingManager.restorePurchases();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Linear search of the cache on d(); returns null when the cache is null or has no match.
     */
    private ProductDetails findProductDetails(String productId) {
        if (productDetailsList == null) {
            return null;
        }

        for (Object object : productDetailsList) {
            ProductDetails productDetails = (ProductDetails) object;
            if (productId.equals(productDetails.d())) {
                return productDetails;
            }
        }

        return null;
    }

    /**
     * An empty offerId returns the first offer. Otherwise the first offer whose b() or d() equals
     * it is returned, e.g. "promo" matches an offer with b() "promo". No match gives null, which
     * purchaseInternal reports as 5002.
     */
    private ProductDetails.SubscriptionOfferDetails findSubscriptionOffer(ProductDetails productDetails, String offerId) {
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.f();
        if (offers == null || offers.isEmpty()) {
            return null;
        }

        if (TextUtils.isEmpty(offerId)) {
            return offers.get(0);
        }

        for (ProductDetails.SubscriptionOfferDetails offer : offers) {
            if (offerId.equals(offer.b()) || offerId.equals(offer.d())) {
                return offer;
            }
        }

        return null;
    }

    /**
     * Returns the first phase of e().a(), or null when the offer or any link of that chain is
     * missing or empty.
     */
    private ProductDetails.PricingPhase findFirstPricingPhase(ProductDetails.SubscriptionOfferDetails offerDetails) {
        if (offerDetails == null || offerDetails.e() == null
                || offerDetails.e().a() == null || offerDetails.e().a().isEmpty()) {
            return null;
        }

        return (ProductDetails.PricingPhase) offerDetails.e().a().get(0);
    }

    /**
     * Resolves the type from the cached details by the first product id; null when the purchase
     * has no products or the cache lacks it.
     */
    private String findProductType(Purchase purchase) {
        if (purchase == null || purchase.c() == null || purchase.c().isEmpty()) {
            return null;
        }

        String productId = (String) purchase.c().get(0);
        if (productDetailsList == null) {
            return null;
        }

        for (Object item : productDetailsList) {
            ProductDetails productDetails = (ProductDetails) item;
            if (productDetails.d().equals(productId)) {
                return productDetails.e();
            }
        }

        return null;
    }

    /**
     * Routes by the voidedId field; the error is dropped when the chosen listener is null.
     */
    private void notifyFailure(LorreRelError error) {
        if (!TextUtils.isEmpty(voidedId)) {
            if (purchaseVoidedListener != null) {
                purchaseVoidedListener.onFailure(error);
            }
        } else {
            if (purchaseListener != null) {
                purchaseListener.onFailure(error);
            }
        }
    }

    /**
     * Checks readiness and the product, queries existing purchases of that product's type, then
     * either handles a leftover purchase or saves the payload and launches a new flow.
     */
    private void purchaseInternal(String productId, String uniqueId, String serverId, String playerId, String etc) {

        LorreRelLog.d("purchaseInternal - " + productId + ", " + uniqueId + ", isBilling = " + billing + ", voidedId = " + voidedId);

        if (LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            setBilling(false);
            return;
        }

        // A store that is not ready and an unknown product id below both fail with 5005 and
        // billingNotReady.
        if (!storeReady || productDetailsList == null || productDetailsList.isEmpty()) {
            notifyFailure(new LorreRelError(5005,
                    LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.billingNotReady)));
            LorreRelLog.w("Google Play Billing is not ready");
            setBilling(false);
            return;
        }

        ProductDetails productDetails = findProductDetails(productId);
        if (productDetails == null) {
            notifyFailure(new LorreRelError(5005,
                    LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.billingNotReady)));
            LorreRelLog.w("ProductDetails not found: " + productId);
            setBilling(false);
            return;
        }

        // The cached type decides which purchases are queried and whether an offer token is
        // required.
        String productType = productDetails.e();

        try {
            billingManager.queryPurchasesAsync(productType, new PurchasesResponseListener() {
                @Override
                public void a(BillingResult result, List list) {
                    // Any non-zero c() from the purchase query fails with 5000, and no flow is
                    // launched.
                    if (result.c() != 0) {
                        notifyFailure(new LorreRelError(5000,
                                "Failed to query existing purchases. code(" + result.c() + ")"));
                        setBilling(false);
                        return;
                    }

                    // 아직 처리되지 않은 같은 상품의 구매 내역 찾기
                    Purchase flaggedPurchase = null;
                    // Takes the first purchase whose first product id matches, skipping
                    // subscriptions for which g() is true, e.g. an unacknowledged "gem_100" found
                    // here blocks a second buy.
                    for (Object item : list) {
                        Purchase purchase = (Purchase) item;
                        if (purchase == null || purchase.c() == null || purchase.c().isEmpty()) {
                            continue;
                        }

                        if (!productId.equals(purchase.c().get(0))) {
                            continue;
                        }

                        if ("subs".equals(productType) && purchase.g()) {
                            LorreRelLog.d("Subscription is already acknowledged: " + productId);
                            continue;
                        }

                        flaggedPurchase = purchase;
                        break;
                    }

                    // A pending one is reported as onPurchasesProcessed does it, neither sent nor consumed.
                    if (flaggedPurchase != null && flaggedPurchase.d() == 2) {
                        notifyFailure(new LorreRelError(5009, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.pendingMessage)));
                        setBilling(false);
                        return;
                    }

                    // A leftover purchase is handled in place of a new flow, using the payload
                    // saved by the earlier request; the ids given to this call are not stored.
                    if (flaggedPurchase != null) {
                        LorreRelLog.d("Found an unprocessed purchase: " + productId);
                        setBilling(true);
                        handlePurchase(flaggedPurchase, productType);
                        return;
                    }

                    // The payload is saved before the flow launches so handlePurchase can read it
                    // when the purchase returns. It overwrites any older entry for the same
                    // product.
                    setBilling(true);
                    String payloadJson = new PurchasePayload(uniqueId, serverId, playerId, etc)
                            .setVoidedId(voidedId)
                            .toJson();
                    LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon",
                            keyPrefix + productId, payloadJson);

                    try {
                        // The builder starts from the cached product details.
                        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                                BillingFlowParams.ProductDetailsParams.a().c(productDetails);

                        // A subscription must resolve an offer, whose d() is passed to the
                        // builder's b(); one-time products skip this step.
                        if ("subs".equals(productType)) {
                            ProductDetails.SubscriptionOfferDetails offerDetails =
                                    findSubscriptionOffer(productDetails, offerId);
                            // On a missing offer the flow is not launched, but the payload written
                            // above remains stored.
                            if (offerDetails == null) {
                                notifyFailure(new LorreRelError(5002,
                                        TextUtils.isEmpty(offerId)
                                                ? "No eligible subscription offer was found."
                                                : "Subscription offer was not found: " + offerId));
                                setBilling(false);
                                return;
                            }

                            productDetailsParamsBuilder.b(offerDetails.d());
                        }

                        // The flow always carries exactly one product.
                        BillingFlowParams params = BillingFlowParams.a()
                                .b(Collections.singletonList(productDetailsParamsBuilder.a()))
                                .a();

                        // The outcome arrives later through onPurchasesProcessed or
                        // onPurchaseFlowError.
                        billingManager.launchBillingFlow(params);
                    } catch (Exception e) {
                        // An error while building the params fails with 5000 and the exception
                        // message.
                        notifyFailure(new LorreRelError(5000,
                                "Failed to create billing params: " + e.getMessage()));
                        setBilling(false);
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the purchase query reach here; they fail with
            // 5000 and purchaseFailed.
            LorreRelLog.e("purchase error", e);
            notifyFailure(new LorreRelError(5000,
                    LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), StringKeys.purchaseFailed)));
            setBilling(false);
        }
    }

    // 거래 성공 결과
    private void sendPurchaseInfo(Purchase purchase, String productType) {
        // Builds the result for the listener from the cache and the stored payload. The price is
        // kept as a long, and 0 means it was not found.
        String priceCurrency = "";
        String productName = "";
        long price = 0;

        if (LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        try {
            // Prices the same way handlePurchase does, so it depends on offerId still holding the
            // value from the request.
            if (productDetailsList != null) {
                for (Object inventory : (List<ProductDetails>) productDetailsList) {
                    ProductDetails productDetails = (ProductDetails) inventory;
                    if (productDetails.d().equals(purchase.c().get(0))) {

                        productName = productDetails.g();
                        if ("subs".equals(productType)) {
                            ProductDetails.PricingPhase pricingPhase = findFirstPricingPhase(findSubscriptionOffer(productDetails, offerId));
                            if (pricingPhase != null) {
                                priceCurrency = pricingPhase.e();
                                price = pricingPhase.d();
                            }
                        } else {
                            ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.b();
                            if (offerDetails != null) {
                                priceCurrency = offerDetails.d();
                                price = offerDetails.c();
                            }
                        }

                        break;
                    }
                }
            }
        } catch (Exception e) {
            LorreRelLog.e("sendChargeInfo error", e);
        }

        // 구매 요청시 저장된 json 정보 load
        String json = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon",
                keyPrefix + purchase.c().get(0), "");
        // Must be read before handleAckOrConsumeResult removes the preference entry.
        PurchasePayload pp = new PurchasePayload(json);

        // The unique id comes from the payload and f() and b() from the purchase; setOrderId takes
        // a().
        LorreRelPurchaseInfo purchaseInfo = new LorreRelPurchaseInfo(pp.getUniqueId(), purchase.f(), purchase.b());
        purchaseInfo.setOrderId(purchase.a());
        purchaseInfo.setCurrency(priceCurrency);
        purchaseInfo.setProductName(productName);

        // The value is divided by 1,000,000 and formatted to at most six decimals, e.g. 1200000
        // becomes "1.2". A zero price leaves the price unset.
        if (price != 0) {
            DecimalFormat df = new DecimalFormat("#.######");
            purchaseInfo.setPrice(df.format(price / 1000000.0));
        }

        purchaseInfo.setProductId((String) purchase.c().get(0));
        purchaseInfo.setServerId(pp.getServerId());
        purchaseInfo.setPlayerId(pp.getPlayerId());
        purchaseInfo.setEtc(pp.getEtc());

        // 일반결제는 purchaseListener, 미결제는 purchaseVoidedListener 할당되므로..
        if (!TextUtils.isEmpty(pp.getVoidedId())) {
            // The listener is chosen by the payload's voided id. A pending 405 error replaces the
            // success and is cleared after one delivery; with no listener it stays set for the
            // next result.
            if (purchaseVoidedListener != null) {
                if (pendingError != null) {
                    purchaseVoidedListener.onFailure(this.pendingError);
                    this.pendingError = null;
                } else {
                    purchaseVoidedListener.onSuccess(purchaseInfo);
                }
            }
        } else {
            if (purchaseListener != null) {
                if (pendingError != null) {
                    purchaseListener.onFailure(this.pendingError);
                    this.pendingError = null;
                } else {
                    purchaseListener.onSuccess(purchaseInfo);
                }

            }
        }

    }
}

// Stand-in for the Google Play Store app behind the Billing client: its catalogue (filled by whoever runs it), the
// purchases it holds, and the pay switch. A purchase flow ends cancelled unless payNext armed a payment.
package com.android.billingclient.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayStore {
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> held = new ArrayList<>();
    private static int nextPayment;
    private static int orders;

    private PlayStore() {
    }

    /** Puts a product on sale ("inapp", or "subs" with one monthly base plan). */
    public static synchronized void addProduct(String productId, String type, String title, long priceMicros,
                                               String currency) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(currency));
        String formatted = format.format(priceMicros / 1000000.0);
        ProductDetails details;
        if (BillingClient.ProductType.SUBS.equals(type)) {
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(0, "P1M", formatted, priceMicros, currency, 1);
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails("monthly", null,
                    Collections.<String>emptyList(), UUID.randomUUID().toString(),
                    new ProductDetails.PricingPhases(Collections.singletonList(phase)));
            details = new ProductDetails(productId, type, title, "", null, Collections.singletonList(offer));
        } else {
            details = new ProductDetails(productId, type, title, "",
                    new ProductDetails.OneTimePurchaseOfferDetails(formatted, priceMicros, currency), null);
        }
        catalogue.put(productId, details);
    }

    /** The next purchase flow pays, ending with a purchase in this state (PURCHASED or PENDING). */
    public static synchronized void payNext(int purchaseState) {
        nextPayment = purchaseState;
    }

    /** The purchases the store holds: not consumed yet (acknowledged subscriptions stay). */
    public static synchronized List<Purchase> purchases() {
        return new ArrayList<>(held);
    }

    /** Empties the catalogue and the purchases, and disarms payNext. */
    public static synchronized void clear() {
        catalogue.clear();
        held.clear();
        nextPayment = 0;
    }

    static synchronized ProductDetails details(String productId, String type) {
        ProductDetails details = catalogue.get(productId);
        return details != null && details.e().equals(type) ? details : null;
    }

    /** The end of a purchase flow: a new purchase when a payment was armed, else null (cancelled). */
    static synchronized Purchase buy(ProductDetails product, String packageName) {
        int state = nextPayment;
        nextPayment = 0;
        if (state == 0) {
            return null;
        }
        String orderId = String.format(Locale.ROOT, "GPA.%04d-%04d", ++orders, Math.floorMod(System.nanoTime(), 10000));
        String token = UUID.randomUUID().toString();
        String json;
        try {
            json = new JSONObject().put("orderId", orderId).put("packageName", packageName)
                    .put("productId", product.d()).put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", state == PURCHASED ? 0 : 4).put("purchaseToken", token)
                    .put("quantity", 1).put("acknowledged", false).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Purchase purchase = new Purchase(orderId, json, product.d(), state, token, sign(json));
        held.add(purchase);
        return purchase;
    }

    static synchronized List<Purchase> purchases(String type) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : held) {
            ProductDetails details = catalogue.get(purchase.c().get(0));
            if (details != null && details.e().equals(type)) {
                found.add(purchase);
            }
        }
        return found;
    }

    static synchronized boolean consume(String token) {
        Purchase purchase = find(token);
        return purchase != null && purchase.d() == PURCHASED && held.remove(purchase);
    }

    static synchronized boolean acknowledge(String token) {
        Purchase purchase = find(token);
        if (purchase == null || purchase.d() != PURCHASED) {
            return false;
        }
        purchase.acknowledged = true;
        return true;
    }

    private static Purchase find(String token) {
        for (Purchase purchase : held) {
            if (purchase.e().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    /** The purchase's signature: here a digest of its JSON (nothing in the app checks Play signatures). */
    private static String sign(String json) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

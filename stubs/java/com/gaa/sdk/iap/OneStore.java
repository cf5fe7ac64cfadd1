// Stand-in for the ONE store app behind PurchaseClient: its catalogue (filled by whoever runs it), the user's sign-in,
// the purchases it holds and the pay switch. A purchase flow ends cancelled unless payNext armed a payment, which the
// store signs (SHA512withRSA over the purchase JSON) with the key given to payNext.
package com.gaa.sdk.iap;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class OneStore {
    private static final Map<String, ProductDetail> catalogue = new LinkedHashMap<>();
    private static final List<PurchaseData> held = new ArrayList<>();
    private static PrivateKey nextPayment;
    private static boolean signedIn = true;
    private static int orders;

    private OneStore() {
    }

    /** Puts an in-app product on sale; the price is plain number text, e.g. "1100". */
    public static synchronized void addProduct(String productId, String title, String price, String currency) {
        catalogue.put(productId, new ProductDetail(productId, "inapp", price, title, currency));
    }

    /** The next purchase flow pays; the store signs the purchase with this key. */
    public static synchronized void payNext(PrivateKey signer) {
        nextPayment = signer;
    }

    /** What the store's sign-in screen does. */
    public static synchronized void signIn() {
        signedIn = true;
    }

    public static synchronized void signOut() {
        signedIn = false;
    }

    /** The purchases the store holds (not consumed yet). */
    public static synchronized List<PurchaseData> purchases() {
        return new ArrayList<>(held);
    }

    /** Empties the catalogue and the purchases, disarms payNext and signs the user in. */
    public static synchronized void clear() {
        catalogue.clear();
        held.clear();
        nextPayment = null;
        signedIn = true;
    }

    static synchronized List<ProductDetail> details(List<String> productIds, String type) {
        List<ProductDetail> found = new ArrayList<>();
        for (String productId : productIds) {
            ProductDetail detail = catalogue.get(productId);
            if (detail != null && detail.getType().equals(type)) {
                found.add(detail);
            }
        }
        return found;
    }

    /** The end of a purchase flow. */
    static synchronized IapResult buy(PurchaseFlowParams params, String packageName, List<PurchaseData> bought) {
        if (!signedIn) {
            return new IapResult(10, "Need login to ONE store");
        }
        if (!catalogue.containsKey(params.productId)) {
            return new IapResult(4, "Item unavailable: " + params.productId);
        }
        PrivateKey signer = nextPayment;
        nextPayment = null;
        if (signer == null) {
            return new IapResult(1, "User canceled");
        }
        try {
            String json = new JSONObject().put("orderId", String.format(Locale.ROOT, "ONE-%06d", ++orders))
                    .put("packageName", packageName).put("productId", params.productId)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseToken", UUID.randomUUID().toString())
                    .put("developerPayload", params.developerPayload).put("purchaseState", 0)
                    .put("recurringState", 0).put("quantity", 1).toString();
            Signature signature = Signature.getInstance("SHA512withRSA");
            signature.initSign(signer);
            signature.update(json.getBytes(StandardCharsets.UTF_8));
            PurchaseData purchase = new PurchaseData(json, Base64.getEncoder().encodeToString(signature.sign()));
            held.add(purchase);
            bought.add(purchase);
            return new IapResult(0, "");
        } catch (Exception e) {
            return new IapResult(6, "Error: " + e.getMessage());
        }
    }

    static synchronized boolean consume(PurchaseData purchase) {
        for (PurchaseData each : held) {
            if (each.getPurchaseToken().equals(purchase.getPurchaseToken())) {
                return held.remove(each);
            }
        }
        return false;
    }
}

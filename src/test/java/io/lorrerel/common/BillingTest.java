/*
 * Tests the billing half of the LorreRel singleton against LorreRelServer, which records the
 * receipts it is sent, and two store classes, PlayStore and OneStore, whose static catalogue and
 * payNext outcome the test sets. initializeData stands for the server's init reply and supplies
 * the item ids for each store. onResume loads the catalogue, and purchase results arrive at Rec.
 * Every wait idles the main looper between checks, since store and server callbacks come back
 * through it. The static stores are cleared in start, and the SDK's billing state and
 * initializeData are reset in stop.
 */
package io.lorrerel.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.android.billingclient.api.PlayStore;
import com.gaa.sdk.iap.OneStore;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import okio.ByteString;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadow.api.Shadow;

import server.LorreRelServer;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * gem_900 is in the Play catalogue but not in this item list, so the catalogue holds 3
     * products until a reply that names it is set.
     */
    private static final String GOOGLE_ITEMS = "[\"gem_100\",\"gem_500\",\"vip\"]";

    private final LorreRel sdk = LorreRel.getInstance();
    private final Rec rec = new Rec();
    private LorreRelServer server;
    private Activity activity;

    /**
     * Keeps every outcome in order; calls() is their total, used both to wait for any answer and
     * to check that no second callback came.
     */
    static class Rec implements LorreRelPurchaseListener<LorreRelPurchaseInfo> {
        final List<LorreRelPurchaseInfo> paid = new ArrayList<>();
        final List<LorreRelError> failed = new ArrayList<>();
        int cancelled;

        public void onSuccess(LorreRelPurchaseInfo info) { paid.add(info); }
        public void onFailure(LorreRelError error) { failed.add(error); }
        public void onCancel() { cancelled++; }
        int calls() { return paid.size() + failed.size() + cancelled; }
    }

    @Before
    public void start() throws Exception {
        server = new LorreRelServer();
        System.setProperty("lorrerel.url", server.url());
        sdk.setup(RuntimeEnvironment.getApplication());
        sdk.initializeData = init(GOOGLE_ITEMS, "[]", null);
        sdk.setPurchaseListener(rec);
        PlayStore.clear();
        // Prices are in micros: 990000 becomes "$0.99" in the details and "0.99" in the purchase
        // info.
        PlayStore.addProduct("gem_100", "inapp", "100 Gems", 990000, "USD");
        PlayStore.addProduct("gem_500", "inapp", "500 Gems", 4990000, "USD");
        PlayStore.addProduct("vip", "subs", "VIP", 2990000, "USD");
        PlayStore.addProduct("gem_900", "inapp", "900 Gems", 8990000, "USD");
        OneStore.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        sdk.onDestroy();
        sdk.initializeData = null;
        server.stop();
    }

    /** An InitializeV2 reply naming the store item ids (JSON arrays, or null) and the ONE store key. */
    static InitializeV2Query.Data init(String google, String one, String oneKey) throws Exception {
        // The reply is parsed by InitializeV2Query itself, so the test gets the same Data type the
        // SDK keeps from the server; the __typename fields are part of that reply format.
        String json = "{\"data\":{\"initializeV2\":{\"__typename\":\"InitializeV2\",\"project\":{\"__typename\":\"Project\","
                + "\"public_key\":{\"__typename\":\"PublicKey\",\"one\":" + JSONObject.quote(oneKey) + "}},"
                + "\"itemlist\":{\"__typename\":\"Itemlist\",\"google\":" + items(google) + ",\"one\":" + items(one) + "}}}}";
        return new InitializeV2Query("cabal-androidtv", "google").parse(ByteString.encodeUtf8(json)).getData();
    }

    static String items(String ids) {
        // Turns each quoted id into an Item object; for example ["vip"] becomes
        // [{"__typename":"Item","store_item_id":"vip"}], and null stays the JSON literal null.
        return ids == null ? "null" : ids.replaceAll("\"([^\"]+)\"", "{\"__typename\":\"Item\",\"store_item_id\":\"$1\"}");
    }

    /**
     * Gives up with "timed out" after 5 s, idling the main looper before each check.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    private void open(int products) throws InterruptedException {
        sdk.onResume(activity);
        await(() -> sdk.getPurchaseDetailList().size() == products);
    }

    /**
     * Returns the detail list on success or the error code as an Integer; the one-slot array lets
     * the anonymous listener write back to a local.
     */
    private Object detailsAsync() throws InterruptedException {
        Object[] got = new Object[1];
        sdk.billing.getDetailsAsync(new LorreRelListener<Object>() {
            public void onSuccess(Object list) { got[0] = list; }
            public void onFailure(LorreRelError error) { got[0] = error.getCode(); }
        });
        await(() -> got[0] != null);
        return got[0];
    }

    /**
     * Counts the messages waiting on Robolectric's paused main looper without running them.
     */
    private static int queued() {
        return ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).internalGetSize();
    }

    private JSONObject receipt(int i) throws Exception {
        return server.receipts.get(i);
    }

    @Test
    public void catalogueListsTheItemListsProductsAndRefreshes() throws Exception {
        open(3);
        LorreRelPurchaseDetailList.Detail gem = sdk.getPurchaseDetailList().get(0);
        assertEquals("gem_100", gem.getProductId());
        assertEquals("$0.99", gem.getPrice());
        assertEquals("USD", gem.getCurrency());

        sdk.initializeData = init("[\"gem_100\",\"gem_500\",\"vip\",\"gem_900\"]", "[]", null);
        assertEquals(4, ((LorreRelPurchaseDetailList) detailsAsync()).size());
        assertEquals(4, sdk.getPurchaseDetailList().size());

        sdk.initializeData = init("[]", "[]", null);
        // Error codes by cause: an empty Google item list -96, a null one -95, no init data -91,
        // and billing already destroyed -97.
        assertEquals(-96, detailsAsync());
        sdk.initializeData = init(null, "[]", null);
        assertEquals(-95, detailsAsync());
        sdk.initializeData = null;
        assertEquals(-91, detailsAsync());
        sdk.initializeData = init(GOOGLE_ITEMS, "[]", null);
        sdk.billing.onDestroy();
        assertEquals(-97, detailsAsync());
    }

    @Test
    public void paidGooglePurchaseIsCheckedConsumedAndReported() throws Exception {
        open(3);
        PlayStore.payNext(PlayStore.PURCHASED);
        // The receipt sent to the server carries the store order id, the store "google", the
        // project id given to InitializeV2Query and the caller's unique id. Afterwards the
        // purchase is gone from the store, which shows it was consumed.
        sdk.purchase("gem_100", "u-1");
        await(() -> rec.calls() > 0);
        LorreRelPurchaseInfo info = rec.paid.get(0);
        assertEquals("gem_100", info.getProductId());
        assertEquals("u-1", info.getUniqueId());
        assertEquals("0.99", info.getPrice());
        assertEquals("USD", info.getCurrency());
        JSONObject sent = receipt(0);
        assertEquals(info.getOrderId(), new JSONObject(sent.getString("receipt")).getString("orderId"));
        assertEquals("google", sent.getString("store"));
        assertEquals("cabal-androidtv", sent.getString("projectId"));
        assertEquals("u-1", sent.getString("uniqueId"));
        assertTrue(PlayStore.purchases().isEmpty());

        // a subscription is acknowledged and stays with the store
        PlayStore.payNext(PlayStore.PURCHASED);
        sdk.purchase("vip", "u-2");
        await(() -> rec.paid.size() == 2);
        assertEquals("2.99", rec.paid.get(1).getPrice());
        // The subscription stays in the store's purchases after it is reported paid.
        assertTrue(PlayStore.purchases().get(0).g());
        assertEquals(2, server.receipts.size());
    }

    @Test
    public void unpaidUnknownAndPendingPurchasesFail() throws Exception {
        open(3);
        // Without payNext the store does not complete the purchase, which comes back as a cancel.
        // An id that is not in the catalogue fails with 5005 before purchase returns, with no wait
        // needed.
        sdk.purchase("gem_100", "u-1");
        await(() -> rec.cancelled == 1);
        sdk.purchase("gem_404", "u-2");
        assertEquals(5005, rec.failed.get(0).getCode());

        PlayStore.payNext(PlayStore.PENDING);
        sdk.purchase("gem_500", "u-3");
        await(() -> rec.failed.size() == 2);
        // asked again, the pending purchase found in the store is not taken for a paid one
        sdk.purchase("gem_500", "u-4");
        await(() -> rec.failed.size() == 3);
        // Both pending cases fail with 5009: nothing is reported paid, no receipt is sent, and the
        // pending purchase stays in the store.
        assertEquals(5009, rec.failed.get(1).getCode());
        assertEquals(5009, rec.failed.get(2).getCode());
        assertTrue(rec.paid.isEmpty());
        assertTrue(server.receipts.isEmpty());
        assertEquals(1, PlayStore.purchases().size());
    }

    @Test
    public void refusal405StillConsumesAndFailsOnce() throws Exception {
        open(3);
        server.refusal = 405;
        PlayStore.payNext(PlayStore.PURCHASED);
        sdk.purchase("gem_100", "u-1");
        await(() -> rec.calls() > 0);
        // One more idle after the first answer makes sure no second callback follows the 405
        // failure.
        ShadowLooper.idleMainLooper();
        assertEquals(1, rec.calls());
        assertEquals(405, rec.failed.get(0).getCode());
        assertEquals(1, server.receipts.size());
        assertTrue(PlayStore.purchases().isEmpty());
    }

    @Test
    public void otherRefusalLeavesThePurchaseForTheNextStartAndOneConsume() throws Exception {
        open(3);
        server.refusal = 500;
        PlayStore.payNext(PlayStore.PURCHASED);
        sdk.purchase("gem_100", "u-1");
        await(() -> rec.calls() > 0);
        assertEquals(500, rec.failed.get(0).getCode());
        assertEquals(1, PlayStore.purchases().size());

        // the next start finds it, sends it and consumes it
        server.refusal = 0;
        // Destroying and resuming stands for the next start; the purchase refused with 500 is
        // found in the store, sent again and reported with its original unique id u-1.
        sdk.onDestroy();
        open(3);
        await(() -> rec.paid.size() == 1);
        assertEquals("u-1", rec.paid.get(0).getUniqueId());
        assertTrue(PlayStore.purchases().isEmpty());

        // asked twice while unfinished: sent twice, consumed once
        server.refusal = 500;
        PlayStore.payNext(PlayStore.PURCHASED);
        sdk.purchase("gem_500", "u-2");
        await(() -> rec.failed.size() == 2);
        server.refusal = 0;
        sdk.purchase("gem_500", "u-3");
        sdk.purchase("gem_500", "u-4");
        // The looper is not idled here: after two tasks run, the loop only waits until two more
        // messages are queued, so both purchase requests are under way before their posted work is
        // handled. One paid report follows, carrying u-2, and the store is left empty.
        ShadowLooper.runMainLooperOneTask();
        ShadowLooper.runMainLooperOneTask();
        int queued = queued();
        long end = System.currentTimeMillis() + 5000;
        while (queued() < queued + 2) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        await(() -> rec.paid.size() == 2);
        ShadowLooper.idleMainLooper();
        assertEquals(3, server.receipts.size());
        assertEquals(2, rec.failed.size());
        assertEquals("u-2", rec.paid.get(1).getUniqueId());
        assertTrue(PlayStore.purchases().isEmpty());
    }

    @Test
    public void voidedPurchaseGoesToTheVoidedPathAndListener() throws Exception {
        open(3);
        Rec voided = new Rec();
        sdk.billing.setPurchaseVoidedListener(voided);
        PlayStore.payNext(PlayStore.PURCHASED);
        // A voided purchase is reported only to the voided listener. Its receipt has voided true
        // and the voided id, and the purchase is taken out of the store.
        sdk.billing.purchaseVoided("void-1", "gem_100");
        await(() -> voided.calls() > 0);
        assertEquals("gem_100", voided.paid.get(0).getProductId());
        assertEquals(0, rec.calls());
        assertTrue(receipt(0).getBoolean("voided"));
        assertEquals("void-1", receipt(0).getString("voidedId"));
        assertTrue(PlayStore.purchases().isEmpty());
    }

    @Test
    public void oneStorePurchaseIsSignedCheckedAndNeedsLogin() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        KeyPair otherKeys = generator.generateKeyPair();
        sdk.storeId = "one";
        // The ONE public key is the Base64 of the RSA public key's encoded form; a purchase signed
        // with the other key's private half fails with 5000 and is neither sent nor consumed.
        sdk.initializeData = init("[]", "[\"one_gem\"]", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        OneStore.addProduct("one_gem", "Gem", "1100", "KRW");
        open(1);

        OneStore.payNext(keys.getPrivate());
        sdk.purchase("one_gem", "u-1");
        await(() -> rec.calls() > 0);
        LorreRelPurchaseInfo info = rec.paid.get(0);
        assertEquals("one_gem", info.getProductId());
        assertEquals("u-1", info.getUniqueId());
        // ONE store prices are kept as given: "1100" in KRW.
        assertEquals("1100", info.getPrice());
        assertEquals("KRW", info.getCurrency());
        assertEquals(info.getOrderId(), new JSONObject(receipt(0).getString("receipt")).getString("orderId"));
        assertEquals("one", receipt(0).getString("store"));
        assertTrue(OneStore.purchases().isEmpty());

        // signed with another key: refused, not sent, not consumed
        OneStore.payNext(otherKeys.getPrivate());
        sdk.purchase("one_gem", "u-2");
        await(() -> rec.failed.size() == 1);
        assertEquals(5000, rec.failed.get(0).getCode());
        assertEquals(1, server.receipts.size());
        assertEquals(1, OneStore.purchases().size());

        // response 10: the login flow, after which the purchase goes through
        OneStore.signOut();
        OneStore.payNext(keys.getPrivate());
        sdk.purchase("one_gem", "u-3");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(LorreRelUtils.getStringByRes(StringKeys.NEED_LOGIN), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        sdk.purchase("one_gem", "u-3");
        await(() -> rec.paid.size() == 2);
        assertEquals("u-3", rec.paid.get(1).getUniqueId());
    }
}

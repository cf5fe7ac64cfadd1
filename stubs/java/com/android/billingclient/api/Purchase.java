// Stand-in for Play Billing's Purchase (obfuscated names as the SDK calls them): one purchase the store holds.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String orderId;
    private final String originalJson;
    private final String productId;
    private final int state;
    private final String token;
    private final String signature;
    volatile boolean acknowledged;

    Purchase(String orderId, String originalJson, String productId, int state, String token, String signature) {
        this.orderId = orderId;
        this.originalJson = originalJson;
        this.productId = productId;
        this.state = state;
        this.token = token;
        this.signature = signature;
    }

    /** getOrderId (null while pending) */
    public String a() {
        return orderId;
    }

    /** getOriginalJson */
    public String b() {
        return originalJson;
    }

    /** getProducts */
    public List<String> c() {
        return Collections.singletonList(productId);
    }

    /** getPurchaseState: 1 purchased, 2 pending */
    public int d() {
        return state;
    }

    /** getPurchaseToken */
    public String e() {
        return token;
    }

    /** getSignature */
    public String f() {
        return signature;
    }

    /** isAcknowledged */
    public boolean g() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}

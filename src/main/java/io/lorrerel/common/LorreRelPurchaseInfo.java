/*
 * Carries one completed purchase to the app's purchase listener. The unique id, signature and the
 * store's original JSON are fixed at construction. The order id, price, currency, product name,
 * product id and the game's server id, player id and etc are filled in afterwards through setters,
 * so each stays null until it is set.
 */
package io.lorrerel.common;

/**
 * A finished purchase as the app's purchase listener gets it.
 */
public class LorreRelPurchaseInfo {
    private final String uniqueId;
    private final String signature;
    /**
     * originalJson, productName, serverId, playerId and etc have no getter; only toString exposes
     * them.
     */
    private final String originalJson;
    private String orderId;
    private String currency;
    private String productName;
    private String price;
    private String productId;
    private String serverId;
    private String playerId;
    private String etc;

    /**
     * Takes only what identifies and proves the purchase; the caller sets the rest once it is
     * known.
     */
    public LorreRelPurchaseInfo(String uniqueId, String signature, String originalJson) {
        this.uniqueId = uniqueId;
        this.signature = signature;
        this.originalJson = originalJson;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setEtc(String etc) {
        this.etc = etc;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Includes every field except the signature, so a whole purchase can be logged without it;
     * fields that were never set print as "null".
     */
    @Override
    public String toString() {
        return "LorreRelPurchaseInfo{productId=" + productId + ", uniqueId=" + uniqueId + ", orderId=" + orderId
                + ", price=" + price + " " + currency + ", productName=" + productName + ", serverId=" + serverId
                + ", playerId=" + playerId + ", etc=" + etc + ", originalJson=" + originalJson + "}";
    }
}
